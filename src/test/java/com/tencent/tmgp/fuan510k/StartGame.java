package com.tencent.tmgp.fuan510k;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game as its host does (create, start, resume) under Robolectric and prints what the
 * stand-ins were told and whether dzpoker runs. It plays no game.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void start() {
		// Every log line is printed as it is written, so the calls the game makes show up in the
		// output.
		ShadowLog.stream = System.out;
		dzpoker game = Robolectric.buildActivity(dzpoker.class).create().start().resume().get();
		// Running means this game holds dzpoker.instance and is not finishing.
		System.out.println("dzpoker running: " + (dzpoker.instance == game && !game.isFinishing()));
	}
}
