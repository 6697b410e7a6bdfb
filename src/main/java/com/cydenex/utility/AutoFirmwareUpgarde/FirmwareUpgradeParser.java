/*
 * Downloads and holds firmware metadata for camera models, and answers per-model queries about
 * upgrades, config files and SFTP details. downloadChangeModelFormJson starts a background thread
 * that fetches an index file and reads its PCI object into modelMap. On that same thread it then
 * fetches the product list through downloadJsonString. Each product's model name is turned into an
 * id through modelMap or a fixed fallback table, and its url and SFTP fields are passed through
 * AESUtils.encryptDecryptString before the entries are appended to firmwareDataList. The getters
 * scan that list in order and return the first match, or the text "NULL JsonString" when nothing
 * matches.
 */
package com.cydenex.utility.AutoFirmwareUpgarde;

import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydenex.utility.AESUtils;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.LogUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FirmwareUpgradeParser {
    private String TAG = "FirmwareUpgradeParser";
    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static FirmwareUpgradeParser firmwareUpgradeParser = null;
    /**
     * Gains the entries of each successful list download and is never cleared, so entries from
     * earlier downloads stay ahead of later ones in every first-match scan.
     */
    private ArrayList<FirmwareData> firmwareDataList = new ArrayList<>();

    /**
     * Maps model ids (keys) to model names (values) from the index file's PCI object. parseModeID
     * searches it by value.
     */
    private Map<String, String> modelMap = new HashMap<>();

    public static FirmwareUpgradeParser getInstance() {
        if (firmwareUpgradeParser == null) {
            firmwareUpgradeParser = new FirmwareUpgradeParser();
        }
        return firmwareUpgradeParser;
    }

    /**
     * Runs on the calling thread and builds its own client. It unwraps the products string,
     * converts it into FirmwareData through AppUtils.toList, normalises each entry and appends
     * them all to firmwareDataList.
     */
    private void downloadJsonString(String firmwareJsonUrl) {
        OkHttpClient client = null;
        client = new OkHttpClient.Builder()
                .cache(null)
                .build();

        Request request = new Request.Builder()
                .url(firmwareJsonUrl)
                .build();

        Response response = null;
        try {
            response = client.newCall(request).execute();

            String resultString = response.body().string();

            // If the body is not an object with a products key, the exception is only printed and
            // the raw body is passed on unchanged.
            try {
                JSONObject rootJsonObject = new JSONObject(resultString);
                resultString = rootJsonObject.getString("products");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            List oriFirmwareData = AppUtils.toList(resultString, FirmwareData.class);
            ArrayList<FirmwareData> tempFirmwareData = new ArrayList<>(oriFirmwareData);

            for(FirmwareData firmwareData: tempFirmwareData){
                // Entries are matched by id from here on. A name found neither in modelMap nor in
                // the fallback table becomes "".
                firmwareData.setModel(parseModeID(firmwareData.getModel()));
                // The getters later return these converted strings, not the raw JSON text.
                firmwareData.setUrl(AESUtils.encryptDecryptString(firmwareData.getUrl()));
                firmwareData.setSftpServer(AESUtils.encryptDecryptString(firmwareData.getSftpServer()));
                firmwareData.setSftpUser(AESUtils.encryptDecryptString(firmwareData.getSftpUser()));
                firmwareData.setSftpPassword(AESUtils.encryptDecryptString(firmwareData.getSftpPassword()));
                LogUtils.i(TAG, "firmwareData: " + firmwareData.getModel() + "," + firmwareData.getSftpFwFilename());
            }

            // Reached only when the request and body read threw no IOException. Otherwise nothing
            // is added.
            firmwareDataList.addAll(tempFirmwareData);

            response.body().close();
            response.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // A new client is built for each call, so its dispatcher threads and pooled
            // connections are released here whether the download succeeded or failed. A garbage
            // collection is also requested.
            client.dispatcher().executorService().shutdown();
            client.dispatcher().cancelAll();
            client.connectionPool().evictAll();
            Runtime.getRuntime().gc();
        }

    }

    /**
     * Returns the url of the first entry for the model whose version is numerically greater than
     * the given one. For example, version "3" with entries at "2" then "5" returns the url of the
     * "5" entry. Both strings must parse as integers, or Integer.valueOf throws.
     */
    public String getModelUrl(String model, String version) {
        if (firmwareDataList.size() > 0) {
            for (FirmwareData firmwareData : firmwareDataList) {
                if (firmwareData.getModel().equals(model) &&
                        Integer.valueOf(version) < Integer.valueOf(firmwareData.getVersion())) {
                    return firmwareData.getUrl();
                }
            }
        }
        return "NULL JsonString";
    }

    /**
     * Same test as getModelUrl, but answers false instead of "NULL JsonString" when nothing
     * qualifies or the list is empty.
     */
    public boolean canUpdateFW(String model, String version) {
        if (firmwareDataList.size() > 0) {
            for (FirmwareData firmwareData : firmwareDataList) {
                if (firmwareData.getModel().equals(model) &&
                        Integer.valueOf(version) < Integer.valueOf(firmwareData.getVersion())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Gives the version of the first entry for the model in list order, not the highest version.
     */
    public String getNewFWVersion(String model) {
        if (firmwareDataList.size() > 0) {
            for (FirmwareData firmwareData : firmwareDataList) {
                if (firmwareData.getModel().equals(model)) {
                    return firmwareData.getVersion();
                }
            }
        }
        return "NULL JsonString";
    }

    public String getConfigUrl(String model, String version) {
        if (firmwareDataList.size() > 0) {
            for (FirmwareData firmwareData : firmwareDataList) {
                // Entries without a config version are skipped before any parsing, so only those
                // can match.
                if (firmwareData.getCfgVersion() != null) {
                    if (firmwareData.getModel().equals(model) &&
                            Integer.valueOf(version) < Integer.valueOf(firmwareData.getCfgVersion())) {
                        return firmwareData.getCfgUrl();
                    }
                }
            }
        }
        return "NULL JsonString";
    }

    /**
     * Returns whatever config version the first entry for the model holds, which may be null since
     * getConfigUrl guards against that.
     */
    public String getNewConfigVersion(String model) {
        if (firmwareDataList.size() > 0) {
            for (FirmwareData firmwareData : firmwareDataList) {
                if (firmwareData.getModel().equals(model)) {
                    return firmwareData.getCfgVersion();
                }
            }
        }
        return "NULL JsonString";
    }

    public String getSFTPServer(String model) {
        if (firmwareDataList.size() > 0) {
            for (FirmwareData firmwareData : firmwareDataList) {
                if (firmwareData.getModel().equals(model)) {
                    // Unlike the user, password and file name getters, a null server does not end
                    // the search: later entries for the same model are still tried.
                    if (firmwareData.getSftpServer() != null)
                        return firmwareData.getSftpServer();
                }
            }
        }
        return "NULL JsonString";
    }

    public String getSFTPUser(String model) {
        if (firmwareDataList.size() > 0) {
            for (FirmwareData firmwareData : firmwareDataList) {
                if (firmwareData.getModel().equals(model)) {
                    return firmwareData.getSftpUser();
                }
            }
        }
        return "NULL JsonString";
    }

    public String getSFTPPassword(String model) {
        if (firmwareDataList.size() > 0) {
            for (FirmwareData firmwareData : firmwareDataList) {
                if (firmwareData.getModel().equals(model)) {
                    return firmwareData.getSftpPassword();
                }
            }
        }
        return "NULL JsonString";
    }

    public String getSFTPFileName(String model) {
        if (firmwareDataList.size() > 0) {
            for (FirmwareData firmwareData : firmwareDataList) {
                if (firmwareData.getModel().equals(model)) {
                    return firmwareData.getSftpFwFilename();
                }
            }
        }
        return "NULL JsonString";
    }

    /**
     * Looks up the id whose mapped name equals the model. Only when modelMap yields nothing does
     * it fall back to the fixed name-to-id table, and a name in neither gives "".
     */
    private String parseModeID(String model) {
        String modelID = getKeysByValue(modelMap, model);
        if (modelID.equals("")) {
            if (model.equals("CS-W72HD"))
                modelID = "P6";
            else if (model.equals("CS-W50HD"))
                modelID = "P5";
            else if (model.equals("CS-W80HD"))
                modelID = "P4";
            else if (model.equals("CS-W70HD"))
                modelID = "P3";
            else if (model.equals("CS-W60HD"))
                modelID = "P2";
            else if (model.equals("CS-W06HD"))
                modelID = "P1";
            else if (model.equals("CS-W72Z"))
                modelID = "P7";
            else if (model.equals("CS-W90FHD"))
                modelID = "P8";
            else if (model.equals("CS-W80FHD"))
                modelID = "P10";
            else if (model.equals("CS-W50FHD"))
                modelID = "P11";
            else if (model.equals("CS-W72HDp"))
                modelID = "P12";
            else if (model.equals("CS-W72FHD"))
                modelID = "P13";
        }
        return modelID;
    }

    /**
     * Returns the first key, in the map's iteration order, whose value's string form equals the
     * given value, or "" when none does.
     */
    private String getKeysByValue(Map<?, ?> map, String value) {
        for (Object o : map.keySet()) {
            if (map.get(o).toString().equals(value))
                return o.toString();
        }
        return "";
    }

    /**
     * Returns at once and does the work on a new thread, so firmwareDataList fills in later.
     * Queries made right after this call may still see "NULL JsonString".
     */
    public void downloadChangeModelFormJson() {
        // The system properties firmware.index.url and firmware.list.url, when set, name other
        // addresses of the two files (the local HTTP stand-in under Robolectric).
        if (!AppUtils.isSupportOKHttp()) {
            Log.e(TAG, "changeModelFormJson: will do nothing because the device is not support....");
            return;
        }

        Thread thread = new Thread(() -> {

            OkHttpClient client = null;
            try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    // Below API 21 only the compatible TLS connection spec is used.
                    client = new OkHttpClient.Builder()
                            .connectionSpecs(Arrays.asList(ConnectionSpec.COMPATIBLE_TLS))
                            .cache(null)
                            .build();
                } else {
                    client = new OkHttpClient.Builder()
                            .cache(null)
                            .build();
                }

                Request request = new Request.Builder()
                        .url(System.getProperty("firmware.index.url", "https://firmware-index.example/AutoUpgrade/UpgradeFilename.json"))
                        .build();

                Response response = client.newCall(request).execute();

                // A non-success response is ignored, leaving modelMap and the list as they were.
                if (response.isSuccessful()) {
                    String resultString = response.body().string();

                    try {

                        JSONObject jsonObject = new JSONObject(resultString);
                        JSONObject jsonObject1 = jsonObject.getJSONObject("PCI");
                        Gson gson = new Gson();
                        Type type = new TypeToken<Map<String, String>>() {
                        }.getType();
                        // Replaces modelMap before the list download starts, because parseModeID
                        // needs the new ids while converting each entry.
                        modelMap = gson.fromJson(jsonObject1.toString(), type);
                        // Runs the list download synchronously on this background thread, using
                        // its own separate client.
                        downloadJsonString();
                        response.body().close();
                        response.close();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Closes the response again, which also covers the path where the JSON parse
                    // failed.
                    response.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (client != null) {
                    client.dispatcher().executorService().shutdown();
                    client.dispatcher().cancelAll();
                    client.connectionPool().evictAll();
                    Runtime.getRuntime().gc();
                }
            }
        });

        thread.start();
    }

    private void downloadJsonString() {
        // Goes through the shared instance field, so entries land in the singleton's list. The
        // firmware.list.url property overrides the default address.
        firmwareUpgradeParser.downloadJsonString(System.getProperty("firmware.list.url", "https://firmware-list.example/update/Touch2See/Touch2See.json"));
    }
}
