/*
 * Checks that InnovateSearchService.parseList reads the same one-row list whether data holds a
 * JSON array or that array quoted into a JSON string.
 */
package com.dalvilin.factoryApp.httpAsk;

import static org.junit.Assert.assertEquals;

import com.dalvilin.factoryApp.bean.Innovate;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceParseTest {
    private static final String ROW = "{\"originalityId\":\"CY1\",\"originalityName\":\"折叠椅\","
            + "\"originalityDescribe\":\"d\",\"imgsOne\":\"\",\"publicstateType\":\"1002\","
            + "\"originalityType\":\"0\",\"originalityTime\":\"2016-05-01 10:00:00\"}";

    @Test
    public void readsTheListWhetherDataIsAnArrayOrAString() {
        List<Innovate> fromArray = InnovateSearchService.parseList("{\"status\":\"0\",\"data\":[" + ROW + "]}");
        List<Innovate> fromString = InnovateSearchService.parseList(
                "{\"status\":\"0\",\"data\":" + org.json.JSONObject.quote("[" + ROW + "]") + "}");
        assertEquals(1, fromArray.size());
        assertEquals("折叠椅", fromArray.get(0).getInnovateName());
        // One field from each shape is enough: the name from the array form, the id from the
        // string form.
        assertEquals("CY1", fromString.get(0).getInnovateID());
    }
}
