/*
 * Asserts nothing: it is a one-shot render run, so an exception (a bad property value, a
 * zero-sized window, a path that cannot be written) is its only failure signal.
 */
package com.tallavia.Compass;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.io.FileOutputStream;

/**
 * The host's part: Robolectric starts the app's MainActivity, hands it the readings given as
 * -Dgravity=x,y,z and -Dfield=x,y,z, prints the heading and writes the screen to -Dpng.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        SensorManager sensors = (SensorManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(sensors);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        // The sensors are added before the activity is built, so they are present through its
        // whole start.
        shadow.addSensor(accelerometer);
        shadow.addSensor(magnetic);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(values("gravity", "0,0,9.8")).build());
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(magnetic)
                .setValues(values("field", "0,30,-40")).build());
        // Runs anything posted to the main looper before the text is read and the window drawn.
        ShadowLooper.idleMainLooper();
        System.out.println("Heading: " + activity.resultText.getText());
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the laid-out window size; Bitmap.createBitmap rejects a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // The NATIVE graphics mode is what makes this draw produce real pixels.
        screen.draw(new Canvas(bitmap));
        String png = System.getProperty("png", "target/compass.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png);
    }

    private static float[] values(String name, String fallback) {
        // Splits on commas and trims each part; the array is as long as the input gives, and a
        // part that is not a number throws NumberFormatException.
        String[] parts = System.getProperty(name, fallback).split(",");
        float[] values = new float[parts.length];
        for (int k = 0; k < parts.length; k++) values[k] = Float.parseFloat(parts[k].trim());
        return values;
    }
}
