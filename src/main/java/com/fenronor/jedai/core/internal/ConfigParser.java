package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.config.Config;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigParser
{
    private static int stateIndex = 1;

    private static int counter = 0;

    private static char[] encodedChars = {  };

    private static long seed = -2518915059796601966L;

    @Inject
    public ConfigParser()
    {
    }

    public static Config parse(String json)
    {
        try {
            Config config = new Config();
            JSONObject jsonObject = (new JSONObject(json)).getJSONObject(decodeKey('\u3333', 0, 19).intern());
            JSONObject generalObject = jsonObject.getJSONObject(decodeKey('\u0000', 19, 8).intern());
            JSONObject operationalObject = jsonObject.getJSONObject(decodeKey('\u8cd6', 27, 11).intern());
            JSONObject trackingObject = operationalObject.getJSONObject(decodeKey('\u5487', 38, 9).intern());
            JSONObject visitsObject = operationalObject.getJSONObject(decodeKey('\u0000', 47, 6).intern());
            config.general.name = generalObject.getString(decodeKey('\u68ac', 53, 7).intern());
            config.general.version = generalObject.getInt(decodeKey('\uf6c6', 60, 5).intern());
            JSONObject trackingReportObject = trackingObject.getJSONObject(decodeKey('\u0000', 65, 6).intern());
            config.operational.tracking.enabled = trackingObject.getBoolean(decodeKey('\u0000', 71, 6).intern());
            config.operational.tracking.report.enabled = trackingReportObject.getBoolean(decodeKey('\u0000', 71, 6).intern());
            JSONObject visitsReportObject = visitsObject.getJSONObject(decodeKey('\u0000', 65, 6).intern());
            config.operational.visits.enabled = visitsObject.getBoolean(decodeKey('\u0000', 71, 6).intern());
            config.operational.visits.report.mode = Config.Operational.Visits.Report.Mode.fromString(visitsReportObject.getString(decodeKey('\u0000', 77, 4).intern()));
            stateIndex = (counter + 43) % 128;

            return config;
        } catch (JSONException e) {
            return null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String decodeKey(char data, int stateValue, int dataTable)
    {
        char[] placeHolder = new char[dataTable];
        int index = 0;
        counter = (stateIndex + 33) % 128;

        while( index < dataTable )
        {
            stateIndex = (counter + 21) % 128;
            placeHolder[index] = (char)((int)((long)encodedChars[stateValue + index] ^ (long)index * seed ^ (long)data));
            ++index;
        }

        String stateIndc = new String(placeHolder);
        counter = (stateIndex + 59) % 128;

        return stateIndc;
    }
}
