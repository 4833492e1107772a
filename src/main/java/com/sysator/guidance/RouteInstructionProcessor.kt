/*
 * Turns a stream of guidance messages from a remote service into a stream of GuidanceState
 * snapshots. observeInstructions sends "Start" and then passes every non-empty reply through
 * reduce, and sends "Stop" when the subscriber cancels. reduce reads each field from the message's
 * dictionary and hands street and lane arrays to parseStreets and parseLanes. Those parsers map
 * wire strings to enum constants through the private name extensions at the end of the class.
 * Nothing is merged from the previous state: each new GuidanceState is built from the current
 * message alone.
 */
package com.sysator.guidance

import com.sysator.common.base.optional.Optional
import com.sysator.cor3.client.MessageSender
import com.sysator.cor3.services.ServiceObject
import com.sysator.cor3.value.InMessage
import com.sysator.cor3.value.JsonArray
import com.sysator.cor3.value.JsonObject2
import com.sysator.cor3.value.NamedValue
import com.sysator.guidance.model.GuidanceState
import com.sysator.guidance.model.Instruction
import com.sysator.guidance.model.Lane
import com.sysator.guidance.model.Lane.LaneDirection
import com.sysator.guidance.model.Lane.LaneKind
import com.sysator.guidance.model.Lane.LaneMarking
import com.sysator.guidance.model.Maneuver
import com.sysator.guidance.model.StreetInfo
import io.reactivex.Flowable
import io.reactivex.functions.Predicate

class RouteInstructionProcessor(parent: NamedValue,
                                name: String,
                                cor3Mux: MessageSender) : ServiceObject(parent, name, cor3Mux), InstructionObserver {

  /**
   * "Stop" is sent only when the downstream cancels, not when the upstream completes or fails.
   * scan emits its seed before any message, which is why the following skip is needed.
   */
  override fun observeInstructions(): Flowable<GuidanceState> = send("Start", 1)
      .doOnCancel { sendQuery("Stop") }
      .filter(NonEmptyMessageFilter)
      .scan(GuidanceState(), { state, msg -> reduce(state, msg) })
      .skip(1) // first state has default field values so we just skip it

  /**
   * Drops empty messages before scan, so reduce's isEmpty branch is not reached through
   * observeInstructions and no duplicate state is emitted for them.
   */
  private object NonEmptyMessageFilter : Predicate<InMessage> {
    override fun test(t: InMessage): Boolean = !t.isEmpty
  }

  private fun reduce(previous: GuidanceState, message: InMessage): GuidanceState = when {
    message.isEmpty -> previous
    else -> {

      // A non-empty message without a dictionary throws here, which terminates the observed
      // Flowable with an error.
      val message2 = message.dictionary ?: throw RuntimeException("Unexpected message")


      val name = message.name
      val routeInstructionId = message2.getString("route_instruction_id")
      val speed = message2.getFloat("speed")
      val legalSpeedLimit = message2.getFloat("legal_speed_limit")
      val destinationStreets = message2.getArray("destination_street_info")?.let(::parseStreets)
      val currentStreetName = message2.getString("current_street_name")
      val currentStreets = message2.getArray("current_street_info")?.let(::parseStreets)
      val countryCode = message2.getString("country_code")
      val tunnel = message2.getBoolean("tunnel")
      // A missing key yields null, but an empty string yields Optional.absent(), so the state can
      // tell "field not sent" apart from "no maneuver".
      val maneuver = message2.getString("route_instruction")?.let { astValue ->
        if (astValue.isEmpty()) Optional.absent() else Optional.of(Maneuver.parse(astValue))
      }
      val turnNumber = message2.getInt("turn_number")
      val instructionVisibilityCount = message2.getInt("instruction_visibility_count")
      // Every element is cast to JsonObject2, and the !! on id, instruction, distance and next
      // street throws if any is missing, failing the whole stream.
      val instructions = message2.getArray("instructions")?.toList()?.map { it as JsonObject2 }?.map {
        Instruction(
            it.getString("instruction_id")!!,
            Maneuver.parse(it.getString("instruction")!!),
            it.getFloat("instruction_distance")!!,
            it.getInt("instruction_turn_number"),
            it.getString("instruction_next_street")!!)
      }
      val distanceToInstruction = message2.getFloat("distance_to_instruction")
      val distanceToCheckpoint = message2.getFloat("distance_to_checkpoint")
      val delayToCheckpoint = message2.getFloat("delay_to_checkpoint")
      val timeToCheckpoint = message2.getFloat("time_to_checkpoint")
      val timeToInstruction = message2.getFloat("time_to_instruction")
      // The message carries a percentage; dividing by 100 gives a fraction, e.g. 45 becomes 0.45.
      val progressToInstruction = message2.getFloat("progress_to_instruction")?.let { it / 100f }
      val laneInfo = message2.getArray("lane_info")?.let { parseLanes(it) }
      val towards = message2.getString("towards")
      val signpostsActive = message2.getArray("signposts_active")?.strings
      val signpostsInactive = message2.getArray("signposts_inactive")?.strings
      // Reads the same "instructions" array a second time, but a missing distance becomes 0f here
      // rather than throwing as it does in the list above.
      val instructionDistances = message2.getArray("instructions")?.toList()?.map {
        (it as JsonObject2).getFloat("instruction_distance", 0f) }
      val navigationShouldAbort = message2.getBoolean("navigation_should_abort")
      val uturnRecommended = message2.getBoolean("uturn_recommended")
      val gpsSignalLost = message2.getBoolean("gps_signal_lost")
      val reroutingRecommended = message2.getBoolean("rerouting_recommended")
      val toll = message2.getBoolean("toll")
      val movingTime = message2.getLong("moving_time")
      val stoppedTime = message2.getLong("stopped_time")
      val totalDistance = message2.getLong("total_distance")
      val routeTravelledDistance = message2.getFloat("route_travelled_distance")
      // The value "N" is treated as no area and becomes null, like a missing key.
      val areaId = message2.getString("current_area_id").let {
        it?.takeIf { it != "N" }
      }
      // Each element must itself be an array, giving one list of strings per intersection.
      val nextIntersectionStreets = message2.getArray("next_intersection_streets")?.toList()?.map { it as JsonArray }?.map { it.strings}
      val junctionViewActive = message2.getArray("junction_view_active")?.strings

      // Arguments are positional, so their order must match the GuidanceState constructor exactly.
      GuidanceState(
          name,
          routeInstructionId,
          speed,
          legalSpeedLimit,
          destinationStreets,
          currentStreetName,
          currentStreets,
          countryCode,
          instructionVisibilityCount,
          tunnel,
          maneuver,
          turnNumber,
          instructions,
          distanceToInstruction,
          distanceToCheckpoint,
          delayToCheckpoint,
          timeToCheckpoint,
          timeToInstruction,
          progressToInstruction,
          laneInfo,
          towards,
          signpostsActive,
          signpostsInactive,
          navigationShouldAbort,
          uturnRecommended,
          gpsSignalLost,
          reroutingRecommended,
          instructionDistances,
          areaId, nextIntersectionStreets, toll, movingTime, stoppedTime, totalDistance, routeTravelledDistance,
          junctionViewActive)
    }
  }

  /**
   * Each element is cast to JsonObject2; any other element type throws ClassCastException.
   */
  private fun parseStreets(it: JsonArray): List<StreetInfo> {
    return it.toList().map { it as JsonObject2 }.map {
      StreetInfo(
          it.getString("name"),
          it.getString("house_number_id"),
          it.getInt("route_type"),
          it.getString("shield_number")
      )
    }
  }

  private fun parseLanes(lanes: JsonArray): List<Lane> {
    // For each lane, a missing array becomes an empty list, and any string with no matching enum
    // name is dropped silently by filterNotNull. For example, ["Left", "Foo"] yields just [LEFT].
    return lanes.toList().map { it as JsonObject2 }.map { lane ->

      val activeDirections = lane.getArray("active_directions")?.toList()?.map { it as String }
          ?.map { directionId -> LaneDirection.values().firstOrNull { it.laneDirectionName() == directionId }}
          ?.filterNotNull()
          ?: listOf()

      val inactiveDirections = lane.getArray("inactive_directions")?.toList()?.map { it as String }
          ?.map { directionId -> LaneDirection.values().firstOrNull { it.laneDirectionName() == directionId}}
          ?.filterNotNull()
          ?: listOf()

      val types = lane.getArray("types")?.toList()?.map { it as String }
          ?.map { type -> LaneKind.values().firstOrNull { it.laneKindName() == type }}
          ?.filterNotNull()
          ?: listOf()

      // Matched against LaneBoundary names, so only "Forming" and "Ending" survive.
      val formingEnding = lane.getArray("forming_ending")?.toList()
          ?.map { it as String }
          ?.map { Lane.LaneBoundary.values().firstOrNull { b -> b.laneFormingEndingName() == it} }
          ?.filterNotNull()
          ?: listOf()

      // Null both when the key is absent and when the string matches no LaneMarking name.
      val leftDivider = lane.getString("left_divider")?.let { dividerId ->
        Lane.LaneMarking.values().firstOrNull { it.laneMarkingName() == dividerId }
      }

      // Defaults to false when the key is absent.
      val negativeFlow = lane.getBoolean("negative_flow", false)

      // The label returns from the map lambda, not from parseLanes.
      return@map Lane(activeDirections, inactiveDirections, types, formingEnding, leftDivider, negativeFlow)
    }
  }


  /**
   * Wire names used by parseLanes for lane directions; lookup scans values() and compares each
   * result, so "SlightRight" resolves to SLIGHT_RIGHT. The when is exhaustive, so a new enum
   * constant needs an entry here.
   */
  private fun Lane.LaneDirection.laneDirectionName(): String = when (this) {
    Lane.LaneDirection.EMPTY -> "Empty"
    Lane.LaneDirection.STRAIGHT -> "Straight"
    Lane.LaneDirection.SLIGHT_RIGHT -> "SlightRight"
    Lane.LaneDirection.RIGHT -> "Right"
    Lane.LaneDirection.HARD_RIGHT -> "HardRight"
    Lane.LaneDirection.UTURN_LEFT -> "UturnLeft"
    Lane.LaneDirection.HARD_LEFT -> "HardLeft"
    Lane.LaneDirection.LEFT -> "Left"
    Lane.LaneDirection.SLIGHT_LEFT -> "SlightLeft"
    Lane.LaneDirection.MERGE_RIGHT -> "MergeRight"
    Lane.LaneDirection.MERGE_LEFT -> "MergeLeft"
    Lane.LaneDirection.MERGE_LANES -> "MergeLanes"
    Lane.LaneDirection.UTURN_RIGHT -> "UturnRight"
    Lane.LaneDirection.SECOND_RIGHT -> "SecondRight"
    Lane.LaneDirection.SECOND_LEFT -> "SecondLeft"
  }

  /**
   * Wire names for left_divider values; the exhaustive when forces a string for every LaneMarking
   * constant.
   */
  private fun Lane.LaneMarking.laneMarkingName() = when (this) {
    Lane.LaneMarking.INTERRUPTED_WITH_LONG_LINES -> "InterruptedWithLongLines"
    Lane.LaneMarking.DOUBLE_SOLID_LINE -> "DoubleSolidLine"
    Lane.LaneMarking.SINGLE_SOLID_LINE -> "SingleSolidLine"
    Lane.LaneMarking.SOLID_AND_INTERRUPTED_LINES -> "SolidAndInterruptedLines"
    Lane.LaneMarking.INTERRUPTED_AND_SOLID_LINES -> "InterruptedAndSolidLines"
    Lane.LaneMarking.INTERRUPTED_WITH_SHORT_LINES -> "InterruptedWithShortLines"
    Lane.LaneMarking.SHADED_AREA_MARKING -> "ShadedAreaMarking"
    Lane.LaneMarking.DASHED_BLOCKS -> "DashedBlocks"
    Lane.LaneMarking.PHYSICAL_BARRIER -> "PhysicalBarrier"
    Lane.LaneMarking.DOUBLE_DASHED_LINES -> "DoubleDashedLines"
    Lane.LaneMarking.CROSSING_ALERT -> "CrossingAlert"
    LaneMarking.TOLL_BOOTH -> "TollBooth"
  }

  /**
   * Wire names for forming_ending values.
   */
  private fun Lane.LaneBoundary.laneFormingEndingName() = when (this) {
    Lane.LaneBoundary.FORMING -> "Forming"
    Lane.LaneBoundary.ENDING -> "Ending"
  }

  /**
   * Wire names for lane "types"; matching is case-sensitive, so "hov" would not resolve to HOV and
   * would be dropped.
   */
  private fun Lane.LaneKind.laneKindName() = when (this) {
    LaneKind.REGULAR -> "Regular"
    LaneKind.HOV -> "HOV"
    LaneKind.REVERSIBLE -> "Reversible"
    LaneKind.EXPRESS -> "Express"
    LaneKind.ACCELERATION -> "Acceleration"
    LaneKind.DECELERATION -> "Deceleration"
    LaneKind.AUXILIARY_LANE -> "AuxiliaryLane"
    LaneKind.SLOW -> "Slow"
    LaneKind.PASSING -> "Passing"
    LaneKind.SHOULDER -> "Shoulder"
    LaneKind.REGULATED_ACCESS -> "RegulatedAccess"
    LaneKind.TURN -> "Turn"
    LaneKind.CENTRE_TURN -> "CentreTurn"
    LaneKind.TRUCK_PARKING -> "TruckParking"
    LaneKind.PARKING_LANE -> "ParkingLane"
    LaneKind.VARIABLE_DRIVING_LANE -> "VariableDrivingLane"
    LaneKind.BICYCLE_LANE -> "BicycleLane"
  }
}
