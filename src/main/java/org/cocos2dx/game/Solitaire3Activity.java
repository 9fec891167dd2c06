/*
 * Launch activity for the game: it sets the inherited bDebugLog flag to false before running the
 * base AppActivity setup, then calls its own onCreateStep1, which is empty.
 */
package org.cocos2dx.game;

import android.os.Bundle;

import org.cocos2dx.cpp.AppActivity;

public class Solitaire3Activity extends AppActivity {

	@Override
	public void onCreate(Bundle savedInstance) {
		bDebugLog = false;
		super.onCreate(savedInstance);
		onCreateStep1(savedInstance);
	}

	@Override
	public void onCreateStep1(Bundle savedInstance) {
	}
}
