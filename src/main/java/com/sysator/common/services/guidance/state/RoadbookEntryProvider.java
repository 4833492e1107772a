/*
 * Turns the routing core's roadbook instructions into RoadbookEntryOld values and shares one
 * running load between callers. When nothing is cached, getRoadbook asks the roadbook for
 * instructions, converts each one through toRoadbookEntry and feeds them into a ReplayProcessor
 * kept in loadingRoadbook. Callers that arrive while that load runs get the same processor, so
 * they see every entry from the first. When the source completes or fails, the cache is cleared,
 * and the next call loads again with the route state of that moment. Reads and writes of
 * loadingRoadbook happen while holding this instance's lock.
 */
package com.sysator.common.services.guidance.state;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.processors.ReplayProcessor;
import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import com.sysator.common.services.routing.NavigationObserver;
import com.sysator.common.services.routing.RouteController;
import com.sysator.common.services.speech.SpeechSynthesizer;
import com.sysator.guidance.NavigationMonitor;
import com.sysator.routing.Roadbook;
import com.sysator.routing.calculation.result.RoadbookEntry;

import org.jetbrains.annotations.NotNull;

public final class RoadbookEntryProvider {
   /**
    * Null when no load is running. It is set and cleared only while holding this object's lock.
    */
   private ReplayProcessor<RoadbookEntryOld> loadingRoadbook;
   private final Roadbook roadbook;
   private final NavigationObserver monitorService;
   private final NavigationMonitor navigationMonitorObject;
   private final SpeechSynthesizer soundManager;
   private final RouteController routeCalculationService;

   public RoadbookEntryProvider(@NotNull Roadbook roadbook, @NotNull NavigationObserver monitorService, @NotNull NavigationMonitor navigationMonitorObject, @NotNull SpeechSynthesizer soundManager, @NotNull RouteController routeCalculationService) {
      super();
      Intrinsics.checkParameterIsNotNull(roadbook, "roadbook");
      Intrinsics.checkParameterIsNotNull(monitorService, "monitorService");
      Intrinsics.checkParameterIsNotNull(navigationMonitorObject, "navigationMonitorObject");
      Intrinsics.checkParameterIsNotNull(soundManager, "soundManager");
      Intrinsics.checkParameterIsNotNull(routeCalculationService, "routeCalculationService");
      this.roadbook = roadbook;
      this.monitorService = monitorService;
      this.navigationMonitorObject = navigationMonitorObject;
      this.soundManager = soundManager;
      this.routeCalculationService = routeCalculationService;
   }

   /**
    * Read from the observer on every call and never stored here.
    */
   private final String getCurrentRouteId() {
      return this.monitorService.getKey().getLastRouteInstructionId();
   }

   @NotNull
   public final Flowable<RoadbookEntryOld> getRoadbook() {
      Flowable result;
      synchronized(this) {
         // Holds the cached processor if one exists. On a fresh load it stays null until it is
         // reassigned below.
         ReplayProcessor<RoadbookEntryOld> subject = this.loadingRoadbook;
         if (this.loadingRoadbook == null) {
            this.loadingRoadbook = ReplayProcessor.create();
            // Instructions start from the maneuver anchor on the current route id. The route id is
            // read once, when the load starts; before guidance there is none, and the list starts
            // at the route's start (a null argument is a message the core cannot read).
            String routeId = this.getCurrentRouteId();
            // The map step runs as the core emits each item. So the sound manager and the active
            // route are consulted at conversion time, not when getRoadbook is called.
            Flowable instructions = this.roadbook.getInstructions(routeId == null ? Roadbook.ManeuverAnchor.ROUTE_START : Roadbook.ManeuverAnchor.FROM_MANEUVER, routeId == null ? "" : routeId, 2, this.navigationMonitorObject).map(new Function() {
               @Override
               public Object apply(Object value) {
                  return this.convertEntry((RoadbookEntry)value);
               }

               @NotNull
               public final RoadbookEntryOld convertEntry(@NotNull RoadbookEntry it) {
                  Intrinsics.checkParameterIsNotNull(it, "it");
                  return RoadbookEntryProvider.convertManeuver(RoadbookEntryProvider.this, it);
               }
            }).doOnTerminate(new Action() {
               // Clears the cached stream so a later call loads the roadbook again.
               @Override
               public final void run() {
                  synchronized(RoadbookEntryProvider.this) {
                     RoadbookEntryProvider.setLoadingRoadbook(RoadbookEntryProvider.this, (ReplayProcessor)null);
                     Unit unit = Unit.INSTANCE;
                  }
               }
            });
            subject = this.loadingRoadbook;
            if(subject == null) {
               Intrinsics.throwNpe();
            }

            // Subscribing connects the source to the processor and starts the load. If the source
            // ends inside this call, the terminate action clears the field on the same thread,
            // because the lock is reentrant. The local subject still holds the processor, so this
            // call still returns its items.
            instructions.subscribe((FlowableSubscriber)subject);
         }

         if(subject == null) {
            Intrinsics.throwNpe();
         }

         // Each caller gets its own buffered view of the shared processor, which replays to every
         // new subscriber all items it has received so far.
         result = subject.onBackpressureBuffer();
         Intrinsics.checkExpressionValueIsNotNull(result, "loadingRoadbook!!.onBackpressureBuffer()");
      }
      return result;
   }

   /**
    * Builds one entry from a core entry. Missing distance, time, traffic delay and traffic
    * distance become 0f. isCar is read again from the active route for each entry, so every entry
    * reflects the route's pedestrian flag at conversion time.
    */
   private final RoadbookEntryOld toRoadbookEntry(RoadbookEntry entry) {
      Maneuver maneuver = new Maneuver(entry.getInstruction(), entry.getTurnNumber());
      String translatedManeuver = this.soundManager.translateRoadBookEntry(entry.getRawMessage());
      boolean isCar = !this.routeCalculationService.getActiveRoute().isPedestrian();
      String routeInstructionId = entry.getRouteInstructionId();
      Float distanceValue = entry.getDistance();
      float distance = distanceValue != null?distanceValue.floatValue():0.0F;
      Float timeValue = entry.getTime();
      float time = timeValue != null?timeValue.floatValue():0.0F;
      String exitNumber = entry.getExitNumber();
      String destinationStreetName = entry.getDestinationStreetName();
      boolean toll = entry.isToll();
      boolean motorway = entry.isMotorway();
      boolean ferry = entry.isFerry();
      Float trafficDelayValue = entry.getTrafficDelay();
      float trafficDelay = trafficDelayValue != null?trafficDelayValue.floatValue():0.0F;
      Float trafficDistanceValue = entry.getTrafficDistance();
      float trafficDistance = trafficDistanceValue != null?trafficDistanceValue.floatValue():0.0F;
      // The checkpoint is chosen in order: a critical maneuver takes the route origin, otherwise a
      // recalculated one takes the destination, otherwise null. For example, a maneuver that is
      // both critical and recalculated gets the origin.
      RoadbookEntryOld result = new RoadbookEntryOld(translatedManeuver, isCar, routeInstructionId, distance, time, exitNumber, destinationStreetName, maneuver, toll, motorway, ferry, trafficDelay, trafficDistance, entry.getTowards(), entry.getTrafficSeverity(), maneuver.isCritical()?this.routeCalculationService.getOrigin():(maneuver.isRecalculated()?this.routeCalculationService.getDestination():null));
      return result;
   }

   /**
    * Static entry point the terminate action uses to reach the private field. Its only caller
    * holds the provider's lock while calling it.
    */
   public static final void setLoadingRoadbook(RoadbookEntryProvider provider, ReplayProcessor subject) {
      provider.loadingRoadbook = subject;
   }

   /**
    * Static entry point the map function uses to reach the private conversion method.
    */
   public static final RoadbookEntryOld convertManeuver(RoadbookEntryProvider provider, RoadbookEntry it) {
      return provider.toRoadbookEntry(it);
   }
}
