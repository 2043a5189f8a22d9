package com.bradezo.likeboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JSONParserTest extends SheetTest {

    @Test
    public void getsTheSheetAsJson() throws Exception {
        serve("TiktokHashtags\tTiktokAudio", "#one");
        JSONObject row = JSONParser.getDataFromWeb().getJSONArray("Sheet1").getJSONObject(0);
        assertEquals("#one", row.getString("TiktokHashtags"));
        assertEquals("", row.getString("TiktokAudio"));
    }

    @Test
    public void givesNullWhenTheSheetCannotBeFetchedOrRead() throws Exception {
        serve("TiktokHashtags");
        System.setProperty(JSONParser.SHEET_URL_PROPERTY, files + "song.mp3");
        assertNull(JSONParser.getDataFromWeb());
        server.stop(0);
        System.setProperty(JSONParser.SHEET_URL_PROPERTY, files.replace("files/", "sheet"));
        assertNull(JSONParser.getDataFromWeb());
    }
}
