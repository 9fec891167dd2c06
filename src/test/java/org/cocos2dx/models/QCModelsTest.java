/*
 * Checks the JSON that the two models produce. QCModeData gets its name, uid and data in the
 * constructor, while QCRankData gets its name and data there and its uid only when toJsonString is
 * called.
 */
package org.cocos2dx.models;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;

public class QCModelsTest {
	@Test
	public void modeDataWritesUidDataAndName() throws Exception {
		JSONObject json = new QCModeData("klondike", "u-1", 42).toJsonObject();
		assertEquals("u-1", json.getString("uid"));
		assertEquals(42, json.getInt("data"));
		assertEquals("klondike", json.getString("name"));
	}

	@Test
	public void rankDataTakesTheUidFromTheArgument() throws Exception {
		JSONObject json = new JSONObject(new QCRankData("Ann", 7).toJsonString("u-2"));
		assertEquals("u-2", json.getString("uid"));
		assertEquals(7, json.getInt("data"));
		assertEquals("Ann", json.getString("name"));
	}
}
