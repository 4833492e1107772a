/*
 * Acts as a sensor listener that re-posts each sensor reading and accuracy change to every
 * registered listener through the injected handler, so the listeners run on that handler's thread.
 */
package com.fenronor.jedai.core.internal;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

 /**
 * Sensor listener that forwards every sensor event and accuracy change to each registered
 * listener by posting it on the handler.
 */
@Singleton
public class SensorDispatcher extends ListenerRegistry<SensorEventListener>  implements SensorEventListener{

     private final SensorEventListener selfListener ;
     @Inject
     protected SensorDispatcher(SensorRegistry registry, @Named("main") Handler handler) {
         super(registry, handler);
         // createItem returns this stored reference, so the registry always gets this dispatcher
         // itself as its item.
         this.selfListener = this;
     }

     @Override
     public final SensorEventListener createItem() {
         return selfListener;
     }

     @Override
     public void onSensorChanged(SensorEvent sensorEvent) {
         for (SensorEventListener l : listeners) {
             // A separate runnable is posted for each listener, so each listener's callback is
             // queued on its own.
             SensorEventDispatcher dispatcher = new SensorEventDispatcher( this, l, sensorEvent);
             handler.post(dispatcher);
         }
     }

     @Override
     public void onAccuracyChanged(Sensor sensor, int i) {
         for (SensorEventListener l : listeners) {
              AccuracyChangedRunnable dispatcher = new AccuracyChangedRunnable( this, l, sensor, i);
             handler.post(dispatcher);
         }
     }
 }
