/*
 * Answers device and app queries from the activity, the system settings and the default locale,
 * and forwards accelerometer readings to Unity while this listener is registered. Readings flow
 * only between startSensors and stopSensors, and each event goes straight to
 * NativeToolbox.sendToUnity.
 */
package com.evvivan.u3d.plugins.nativetools.toolbox;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;

/**
 * Device queries, and the accelerometer, whose readings go to Unity under "q" as x|||y|||z.
 */
class DeviceHelper implements SensorEventListener {
	
	Activity activity = null;
	SensorManager sensorManager = null;
	
	public DeviceHelper(Activity activity){
		this.activity = activity;
		this.sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
	}
	
	String getDeviceId(){
		return Settings.Secure.getString(this.activity.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
	
	String getDeviceModel(){
		return Build.MODEL;
	}
	
	/**
	 * The app's versionName, or "" when the package info cannot be read.
	 */
	String getAppVersion(){
		try{
			// Flags 0 ask for no extra package details; only versionName is read.
			return this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0).versionName;
		}catch(PackageManager.NameNotFoundException e){
			return "";
		}
	}
	
	String getLocale(){
		// Language code only, such as "en", without the country.
		return Locale.getDefault().getLanguage();
	}
	
	/**
	 * Does nothing on a device without an accelerometer.
	 */
	void startSensors(){
		Sensor sensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if(sensor != null){
			this.sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}
	
	void stopSensors(){
		// Removes this listener from every sensor it was registered for.
		this.sensorManager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Floats are joined as text: readings 0.1, 9.8 and 0.0 give "0.1|||9.8|||0.0".
		NativeToolbox.sendToUnity(NativeToolbox.CALLBACK_ACCELEROMETER,
				event.values[0] + NativeToolbox.SEPARATOR + event.values[1] + NativeToolbox.SEPARATOR + event.values[2]);
	}

	/**
	 * Accuracy changes are ignored; only readings are forwarded.
	 */
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

}
