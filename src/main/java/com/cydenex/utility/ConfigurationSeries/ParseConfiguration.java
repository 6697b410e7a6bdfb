/*
 * A list of configuration parameters that fills itself in its constructor. The constructor reads a
 * bundled raw JSON resource, takes the array stored under the given model name, and converts it to
 * ConfigurationData objects through AppUtils.toList. If the resource cannot be read, or the JSON
 * or the model key is missing, the error is printed and the list stays empty.
 */
package com.cydenex.utility.ConfigurationSeries;

import android.content.Context;
import android.util.Log;

import com.cydenex.mCamView2.R;
import com.cydenex.utility.AppUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ParseConfiguration extends ArrayList<ConfigurationData> {
    private final String TAG = "ParseConfiguration";
    private Context mContext;

    public ParseConfiguration(Context mContext, String modelName) {

        this.mContext = mContext;
        JSONObject obj;
        try {
            String jsonFileString = loadJSONFromRaw();
            obj = new JSONObject(jsonFileString);
            // getString throws JSONException when the model name is absent, which leaves the list
            // empty.
            String gsonToString = obj.getString(modelName);
            List<ConfigurationData> list = new ArrayList<ConfigurationData>(AppUtils.toList(gsonToString, ConfigurationData.class));

            for (ConfigurationData configData : list) {
                Log.i(TAG, "ConfigurationData : " + configData.toString());
            }
            // Entries are added only after the whole conversion succeeds, so a parse failure never
            // leaves a partly filled list.
            addAll(list);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the raw resource as UTF-8 in 1024-character chunks and returns the text. If the
     * encoding is unsupported, the error is printed and the text read so far, an empty string, is
     * returned; the constructor then hits a JSONException.
     */
    public String loadJSONFromRaw() throws IOException {
        InputStream inputStream = mContext.getResources().openRawResource(R.raw.abus_configuration);
        Writer     writer = new StringWriter();
        char[]     buffer = new char[1024];
        try {
            Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            int    n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed on every path, including when read throws an IOException, which
            // then propagates to the constructor.
            inputStream.close();
        }
        inputStream.close();
        return writer.toString();
    }
}
