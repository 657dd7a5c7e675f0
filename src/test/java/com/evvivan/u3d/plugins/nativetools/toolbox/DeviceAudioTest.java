/*
 * Robolectric tests that start the Unity host, drive the toolbox singleton and check what it
 * reports: device facts, accelerometer readings forwarded to Unity, and sounds played through the
 * audio helper's SoundPool. Messages to Unity are read back with received(), and sounds are
 * checked through the shadow pool's recorded playbacks.
 */
package com.evvivan.u3d.plugins.nativetools.toolbox;

import static com.evvivan.u3d.plugins.UnityHost.received;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.provider.Settings;

import com.evvivan.u3d.plugins.UnityHost;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class DeviceAudioTest {

	@Test
	public void deviceQueries() throws Exception {
		Activity activity = UnityHost.start();
		// ANDROID_ID is written into the shadow secure settings so getDeviceId has a known value
		// to return.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		// With the default locale set to China, getLocale is expected to give only the language
		// part, "zh".
		Locale.setDefault(Locale.CHINA);
		NativeToolbox toolbox = NativeToolbox.getInstance();
		// The four answers are compared as one list, so a failure shows every value at once.
		assertEquals(Arrays.asList("a1b2c3", Build.MODEL, "1.0", "zh"),
				Arrays.asList(toolbox.getDeviceId(), toolbox.getDeviceModel(), toolbox.getAppVersion(), toolbox.getLocale()));
	}

	@Test
	public void accelerometerReachesUnityUntilStopped() throws Exception {
		Activity activity = UnityHost.start();
		ShadowSensorManager sensors = shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE));
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// The sensor is added to the shadow manager before startSensors, so the toolbox finds an
		// accelerometer to listen to.
		sensors.addSensor(accelerometer);
		NativeToolbox.getInstance().startSensors();
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {1f, -2.5f, 9.8f}).build());
		NativeToolbox.getInstance().stopSensors();
		// This reading comes after stopSensors, so the single expected message shows the listener
		// was removed. The first reading arrives as its three floats joined by "|||".
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0f, 0f, 0f}).build());
		assertEquals(Arrays.asList("NativeToolboxAgent.q(1.0|||-2.5|||9.8)"), received());
	}

	@Test
	public void soundPlaysWithItsSettingsAndResumesOnlyWhenResumable() throws Exception {
		UnityHost.start();
		NativeToolbox toolbox = NativeToolbox.getInstance();
		// audioHelper is private, so it is read by reflection to reach its soundPool for the
		// shadow.
		AudioHelper audio = (AudioHelper) field(toolbox, "audioHelper");
		ShadowSoundPool pool = shadowOf(audio.soundPool);

		// Trace: volumes 0.2 and 0.8, priority 3 and true for looping are expected to reach
		// SoundPool as left 0.2, right 0.8, priority 3 and loop -1, which repeats forever.
		toolbox.playAudioAt("/sdcard/a.ogg", 0.2f, 0.8f, 3, true, true);
		// The playback is read only after the load is reported, since the pool plays a sound only
		// once it has loaded.
		pool.notifyPathLoaded("/sdcard/a.ogg", true);
		ShadowSoundPool.Playback playback = pool.getPathPlaybacks("/sdcard/a.ogg").get(0);
		assertEquals(Arrays.asList(0.2f, 0.8f, 3f, -1f), Arrays.asList(playback.leftVolume, playback.rightVolume, (float) playback.priority, (float) playback.loop));
		toolbox.stopAudio();
		// Playing a.ogg again after stopAudio adds no playback, so the count stays at 1.
		toolbox.playAudio("/sdcard/a.ogg");
		assertEquals(1, pool.getPathPlaybacks("/sdcard/a.ogg").size());

		// The one-argument form is expected to use full volume on both sides and no looping, as
		// checked at the end.
		toolbox.playAudio("/sdcard/b.ogg");
		pool.notifyPathLoaded("/sdcard/b.ogg", true);
		toolbox.stopAudio();
		toolbox.playAudio("/sdcard/b.ogg");
		// Unlike a.ogg, b.ogg played after stopAudio gets a second playback, read at index 1
		// below.
		assertEquals(2, pool.getPathPlaybacks("/sdcard/b.ogg").size());
		playback = pool.getPathPlaybacks("/sdcard/b.ogg").get(1);
		assertEquals(Arrays.asList(1f, 1f, 0f), Arrays.asList(playback.leftVolume, playback.rightVolume, (float) playback.loop));
	}

	/**
	 * Reads a private field declared on owner's own class. getDeclaredField does not search
	 * superclasses, and it throws NoSuchFieldException if the name changes.
	 */
	private static Object field(Object owner, String name) throws Exception {
		java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}
