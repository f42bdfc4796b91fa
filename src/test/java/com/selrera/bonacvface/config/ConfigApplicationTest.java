/*
 * Creates both ConfigApplication classes against a context that reports no external files
 * directory. Each must set its facesDirectory field to a faces folder under the internal files
 * directory. Reflection performs the framework's attach step and reads the field by name.
 */
package com.selrera.bonacvface.config;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class ConfigApplicationTest {

	/** Without external storage both config applications start and keep their faces under the files directory. */
	@Test
	public void startsWithoutExternalStorage() {
		String faces = RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath() + "/faces";
		assertEquals(faces, facesDirectoryAfterCreate(new ConfigApplication()));
		assertEquals(faces, facesDirectoryAfterCreate(new com.selrera.bonacvface.v2.config.ConfigApplication()));
	}

	private static String facesDirectoryAfterCreate(Application app) {
		// The wrapper returns itself as the application context, so lookups made through
		// getApplicationContext also see the null external directory instead of reaching the real
		// application.
		Context noExternal = new ContextWrapper(RuntimeEnvironment.getApplication()) {
			@Override
			public Context getApplicationContext() {
				return this;
			}

			@Override
			public File getExternalFilesDir(String type) {
				return null;
			}
		};
		// attach is hidden from apps, hence the reflective call. It must run before onCreate so
		// the application has its base context.
		ReflectionHelpers.callInstanceMethod(Application.class, app, "attach", ClassParameter.from(Context.class, noExternal));
		app.onCreate();
		return ReflectionHelpers.getField(app, "facesDirectory");
	}
}
