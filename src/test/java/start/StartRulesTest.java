/*
 * Checks, without launching the app, the rules the start depends on: how Common.getClassByMenuItem
 * picks a module's screen, and how the shared GSON instance reads and writes module data and
 * widget data. Each test builds its input directly and asserts on the result, and tearDown ends
 * the app process through AppHost so that no state carries into the next test.
 */
package start;

import static org.junit.Assert.assertEquals;

import com.daldaro.common.GSON;
import com.daldaro.types.digiglass.core.GetFlexPageResponse;
import com.daldaro.types.digiglass.core.MenuItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import bralaLin.FullMenu.Common;

/** The rules the start rests on: which screen a module opens, and the module data's form. */
@RunWith(RobolectricTestRunner.class)
public class StartRulesTest {

	@After
	public void tearDown() {
		// Runs after every test, whether it passed or failed.
		AppHost.endProcess();
	}

	/**
	 * Fills only the three MenuItem fields that the class lookup is tested on, and leaves the rest
	 * unset.
	 */
	private static MenuItem module(String code, String type, String aliasedCode) {
		MenuItem item = new MenuItem();
		item.setModuleCode(code);
		item.setModuleType(type);
		item.setAliasedModuleCode(aliasedCode);
		return item;
	}

	@Test
	public void aModuleOpensByItsAliasElseItsTypeElseItsCode() throws Exception {
		// A worked case for each rule: type "Tickets" with no alias gives EventList, an alias of
		// "Restaurants" overrides that type to give RestaurantList, and with neither type nor
		// alias the code "ABOUT" gives About.
		assertEquals(bralaLin.Tickets.EventList.class, Common.getClassByMenuItem(module("Shows", "Tickets", null)));
		assertEquals(bralaLin.Restaurants.RestaurantList.class, Common.getClassByMenuItem(module("Shows", "Tickets", "Restaurants")));
		assertEquals(bralaLin.Settings.About.class, Common.getClassByMenuItem(module("ABOUT", null, null)));
	}

	@Test
	public void moduleDataReadsKeyValuePairsWithLowerCaseKeysFirstOneKept() {
		// Two Key/Value pairs whose keys differ only in case are read into one map entry under the
		// lower-case key "ip", and the first value, "a", is the one kept.
		HashMap<?, ?> data = GSON.getInstance().fromJson("[{\"Key\":\"IP\",\"Value\":\"a\"},{\"Key\":\"ip\",\"Value\":\"b\"}]", HashMap.class);
		assertEquals(1, data.size());
		assertEquals("a", data.get("ip"));
	}

	@Test
	public void aWidgetReadsBackWhatTheAppWroteOfIt() {
		GetFlexPageResponse.Widget widget = new GetFlexPageResponse().new Widget();
		widget.getDataInfo().put("ModuleCode", "About,Countdown");
		String json = GSON.getInstance().toJson(widget, GetFlexPageResponse.Widget.class);
		GetFlexPageResponse.Widget back = GSON.getInstance().fromJson(json, GetFlexPageResponse.Widget.class);
		// The key written as "ModuleCode" comes back after the JSON round trip under "modulecode",
		// so the reading side lower-cases keys.
		assertEquals("About,Countdown", back.getDataInfo().get("modulecode"));
	}
}
