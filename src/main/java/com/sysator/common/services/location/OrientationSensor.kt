/*
 * Derives a compass heading in degrees from the accelerometer and magnetometer and publishes it
 * through RxJava processors, together with the magnetometer's accuracy and an enabled flag.
 * isEnabled looks up both sensors and registers this object as their listener, and stopUpdates
 * unregisters them. A non-null magneticSensor is the shared signal that updates are running.
 * onSensorChanged caches the latest readings and, on magnetometer events, computes a display-aware
 * azimuth.
 */
package com.sysator.common.services.location

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.SystemClock
import android.view.Surface
import android.view.WindowManager
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import kotlin.math.abs

class OrientationSensor(appContext: Context, private val sensorManager: SensorManager) : SensorEventListener, GpsState {

    private val windowManager: WindowManager = appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    /**
     * Matrix buffers reused on every computation, sized 16 so they can hold a 4x4 matrix.
     */
    private val rotationMatrix = FloatArray(16)
    private val remappedMatrix = FloatArray(16)
    private val inclinationMatrix = FloatArray(16)
    /**
     * Latest readings, replaced by copies on each event; they stay all zeros until their sensor's
     * first event arrives.
     */
    private var gravity = FloatArray(3)
    private var geomagnetic = FloatArray(3)
    private val orientation = FloatArray(3)

    /**
     * Elapsed-realtime millis of the last heading computation; starting at -1 lets the first
     * magnetometer event pass the throttle.
     */
    private var lastUpdateTime = -1L

    /**
     * Seeded with false in init, so new subscribers to observeEnabled get the current state at
     * once.
     */
    private val enabledSubject = BehaviorProcessor.create<Boolean>()
    /**
     * headingSubject carries azimuths in [0, 360) and is what observeAccuracy exposes;
     * accuracySubject carries magnetometer event accuracy and is what observeCount exposes.
     */
    private val headingSubject = BehaviorProcessor.create<Float>()
    private val accuracySubject = BehaviorProcessor.create<Int>()

    private var magneticSensor: Sensor? = null
    private var accelerometer: Sensor? = null

    init {
        enabledSubject.onNext(false)
    }

    override fun observeEnabled(): Flowable<Boolean> {
        return enabledSubject
                .hide()
                .distinctUntilChanged()
    }

    override fun observeCount(): Flowable<Int> {
        return accuracySubject.onBackpressureLatest().distinctUntilChanged()
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        // Not handled, see onSensorChanged
    }

    override fun observeAccuracy(): Flowable<Float> {
        return headingSubject
                .onBackpressureLatest()
    }

    override fun onSensorChanged(sensorEvent: SensorEvent) {
        // Events arriving after stopUpdates, or before isEnabled has found both sensors, are
        // ignored.
        if (magneticSensor == null) return
        val sensor = sensorEvent.sensor

        when (sensor.type) {
            Sensor.TYPE_ACCELEROMETER -> gravity = sensorEvent.values.copyOf()
            Sensor.TYPE_MAGNETIC_FIELD -> {
                accuracySubject.onNext(sensorEvent.accuracy)
                geomagnetic = sensorEvent.values.copyOf()
            }
        }

        // Update orientation
        if (sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
            // At most one heading per 100 ms, computed only on magnetometer events; accelerometer
            // events just refresh gravity.
            if (SystemClock.elapsedRealtime() - lastUpdateTime >= 100) {
                lastUpdateTime = SystemClock.elapsedRealtime()

                // When no rotation matrix can be built, no heading is emitted for this event.
                if (SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, gravity, geomagnetic)) {

                    // Remap axes by display rotation and by whether the device is facing down
                    val ux = gravity[2] < 0
                    // ux is true when gravity's z component is negative, and each branch then
                    // flips the chosen axes' signs. When the absolute gravity component exceeds 6
                    // along y (rotations 0 and 180) or x (90 and 270), a Z axis replaces the
                    // second axis.
                    var axisX = 0
                    var axisY = 0
                    when (windowManager.defaultDisplay.rotation) {
                        Surface.ROTATION_0 -> {
                            axisX = if (ux) SensorManager.AXIS_MINUS_X else SensorManager.AXIS_X
                            axisY = if (abs(gravity[1]) > 6) if (ux) SensorManager.AXIS_MINUS_Z else SensorManager.AXIS_Z else if (ux) SensorManager.AXIS_MINUS_Y else SensorManager.AXIS_Y
                        }
                        Surface.ROTATION_90 -> {
                            axisX = if (ux) SensorManager.AXIS_MINUS_Y else SensorManager.AXIS_Y
                            axisY = if (abs(gravity[0]) > 6) if (ux) SensorManager.AXIS_Z else SensorManager.AXIS_MINUS_Z else if (ux) SensorManager.AXIS_X else SensorManager.AXIS_MINUS_X
                        }
                        Surface.ROTATION_180 -> {
                            axisX = if (ux) SensorManager.AXIS_X else SensorManager.AXIS_MINUS_X
                            axisY = if (abs(gravity[1]) > 6) if (ux) SensorManager.AXIS_Z else SensorManager.AXIS_MINUS_Z else if (ux) SensorManager.AXIS_Y else SensorManager.AXIS_MINUS_Y
                        }
                        Surface.ROTATION_270 -> {
                            axisX = if (ux) SensorManager.AXIS_Y else SensorManager.AXIS_MINUS_Y
                            axisY = if (abs(gravity[0]) > 6) if (ux) SensorManager.AXIS_MINUS_Z else SensorManager.AXIS_Z else if (ux) SensorManager.AXIS_MINUS_X else SensorManager.AXIS_X
                        }
                        else -> {
                            axisX = if (ux) SensorManager.AXIS_MINUS_X else SensorManager.AXIS_X
                            axisY = if (ux) SensorManager.AXIS_MINUS_Y else SensorManager.AXIS_Y
                        }
                    }
                    SensorManager.remapCoordinateSystem(rotationMatrix, axisX, axisY, remappedMatrix)

                    SensorManager.getOrientation(remappedMatrix, orientation)
                    // The azimuth from getOrientation is in radians and can be negative; adding
                    // 360 and taking % 360 maps it into [0, 360), e.g. -90° becomes 270°.
                    val azimuth = (Math.toDegrees(orientation[0].toDouble()).toFloat() + 360) % 360
                    headingSubject.onNext(azimuth)
                }
            }
        }
    }

    override fun isEnabled(): Boolean {
        synchronized(this) {
            if (magneticSensor == null) {
                magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
                accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                // Both sensors are required; otherwise both fields are reset to null, so the next
                // call retries the lookup and onSensorChanged stays inert.
                var available = magneticSensor != null && accelerometer != null

                if (available) {
                    enabledSubject.onNext(true)
                    // 100000 is the sampling period in microseconds for each sensor.
                    sensorManager.registerListener(this, magneticSensor, 100000)
                    sensorManager.registerListener(this, accelerometer, 100000)
                }

                if (!available) {
                    magneticSensor = null
                    accelerometer = null
                }

                return available
            }
        }
        // Once sensors are held, later calls return true without registering again.
        return true
    }

    override fun hasPermission():Boolean {
        // Only checks that both sensors exist; nothing is registered or changed.
        return sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null &&
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null
    }

    override fun stopUpdates() = synchronized(this) {
        // The guard makes repeated calls do nothing, so false is emitted only when updates were
        // running.
        if (magneticSensor != null) {
            sensorManager.unregisterListener(this, magneticSensor)
            sensorManager.unregisterListener(this, accelerometer)

            magneticSensor = null
            accelerometer = null
            enabledSubject.onNext(false)
        }
    }

    companion object {

        private val TAG = OrientationSensor::class.java.simpleName
    }

}
