/*
 * Loads a JSON data file from a raw resource into a two-level object keyed by brand and then by
 * model, and turns it into display lists for brand and model pickers. The constructor builds the
 * brand list once. getAllBrandList, getModelsByBrand and filter all work through the shared
 * currentDatas list, so each call to the first two replaces what the previous call left there.
 * Model entries supply a picture name and an instant method through getDeviceListPicName and
 * getInstantMethodByName.
 */
package com.cydenex.mCamView2.BrandAndModel;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.cydenex.mCamView2.R;
import com.cydenex.utility.AuthorityUtils;
import com.cydenex.utility.CameraUtils;
import com.cydenex.viewmodel.models.CameraInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class BrandAndModelManager {
    private static final String TAG = BrandAndModelManager.class.getCanonicalName();
    private Context mContext;

    private JSONObject mainObject;
    private ArrayList<String> allBrandList;

    /**
     * Single working list handed to callers; it is cleared and refilled in place, so a reference a
     * caller keeps changes on the next getAllBrandList or getModelsByBrand call.
     */
    private ArrayList<String> currentDatas = new ArrayList<>();

    private final String OTHER_DEVICE = "Other Z-Wave device";

    private CameraInfo cameraInfo;

    public BrandAndModelManager(Context context, int dataFileResId, final CameraInfo cameraInfo) {
        this.mContext = context;
        this.cameraInfo = cameraInfo;

        try {
            // Top-level keys of the file are brand names, and each value maps model names to model
            // objects.
            mainObject = new JSONObject(loadJSONFromRaw(dataFileResId));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        allBrandList = makeDeviceBrandArrayList();
        allBrandList.remove("Asta");
        // Sorting happens before the special rows are inserted, so those rows keep fixed positions
        // outside alphabetical order.
        Collections.sort(allBrandList, String.CASE_INSENSITIVE_ORDER);
        allBrandList.remove("Swiid");

//        Brands not shown on the brand list page
        allBrandList.remove("Fermax");
        allBrandList.remove("POPP");
        allBrandList.remove("ABUS");

        // The extension-gateway row is added only for a valid camera that supports it and whose
        // current authority is admin.
        if( (cameraInfo != null) && cameraInfo.isValid() )
        {
            if( CameraUtils.isSupportExtensionSVGateway(cameraInfo.getFunction_bits()) &&
                    AuthorityUtils.hasAdminAuthority(cameraInfo.getCurrentAuthority()) ) {
                allBrandList.add(0, context.getResources().getString(R.string.extension_gateway));
            }
        }
        // Inserted at index 0 after the gateway row, so the other-device row ends up first and the
        // gateway row second; sorted brands [A, B] become [other, gateway, A, B], with smart start
        // appended last when supported.
        allBrandList.add(0, context.getResources().getString(R.string.other_zwave_device));
        // Unlike the gateway check, this one needs only a non-null camera, not a valid one.
        if((cameraInfo != null) && CameraUtils.isSupportSmartStart(cameraInfo.getFunction_bits()))
        {
            allBrandList.add(context.getResources().getString(R.string.smart_start));
        }

        allBrandList.remove("Schneider Electric");

        // Seeds currentDatas with brands so filter works before any other call.
        updateCurrentDatas(allBrandList);
    }

    private void checkConfioDevicesList() {
        CustomizeBrandList.updateListWithConfio(allBrandList);
    }

    /**
     * Puts the brand list back into currentDatas, for example after models were shown.
     */
    public ArrayList<String> getAllBrandList() {
        updateCurrentDatas(allBrandList);
        return currentDatas;
    }

    public ArrayList<String> getCurrentDatas() { return currentDatas;}

    /**
     * An unknown brand yields an empty model list; for MCS two extra rows are added before the
     * case-insensitive sort, so they land in alphabetical position.
     */
    public ArrayList<String> getModelsByBrand(String brand) {
        ArrayList<String> modelArr = getDevicesModelArray(brand);
        updateCurrentDatas(modelArr);

        if (brand.equals("MCS")) {
            currentDatas.add("Type A/B");
            currentDatas.add("Type C");
        }
        Collections.sort(currentDatas, String.CASE_INSENSITIVE_ORDER);

        return currentDatas;
    }

    private void updateCurrentDatas(ArrayList<String> datas) {
        currentDatas.clear();
        currentDatas.addAll(datas);
    }

    /**
     * Null or empty text returns currentDatas itself, not a copy, and skips the other-device
     * reordering. Otherwise it keeps case-insensitive substring matches: for "ab" over [Cab, Abc,
     * xab] the match positions are 1, 0, 1, giving [Abc, Cab, xab] before the other-device row is
     * appended.
     */
    public ArrayList<String> filter(String text) {
        if (text == null || text.isEmpty()) {
            return currentDatas;
        }

        ArrayList<String> filteredData = new ArrayList<>();
        for (String data : currentDatas) {
            if (data.toLowerCase().contains(text.toLowerCase())) {
                filteredData.add(data);
            }
        }
        // Earlier match positions sort first; at the same position the first character decides,
        // and ties keep their order, since the sort is stable.
        Collections.sort(filteredData, (lhs, rhs) -> {
            String lhsString = lhs.toLowerCase();
            String rhsString = rhs.toLowerCase();
            String searchString = text.toLowerCase();
            int pos1 = lhsString.indexOf(searchString);
            int pos2 = rhsString.indexOf(searchString);
            if (pos1 < pos2) {
                return -1;
            } else {
                if (pos1 > pos2) {
                    return 1;
                } else {
                    // check first character
                    if (lhsString.charAt(0) < rhsString.charAt(0)) {
                        return -1;
                    } else if (lhsString.charAt(0) > rhsString.charAt(0)) {
                        return 1;
                    }
                }
            }
            return 0;
        });

        // Runs after sorting so the other-device row is always last in a filtered result.
        checkOtherDeviceItem(filteredData);

        return filteredData;
    }

    /**
     * Removes one occurrence of the other-device string if present and then appends it, so the row
     * appears exactly once at the end even when the filter text did not match it; filtering by
     * "xyz" with no matches returns just that row.
     */
    private void checkOtherDeviceItem(ArrayList<String> array) {
        boolean hasOtherDevice = false;
            for (String brand : array) {
                if (brand.equals(mContext.getResources().getString(R.string.other_zwave_device))) {
                    hasOtherDevice = true;
                    break;
                }
            }
            if(hasOtherDevice) {
                array.remove(mContext.getResources().getString(R.string.other_zwave_device));
            }
            array.add(mContext.getResources().getString(R.string.other_zwave_device));
    }

    private void sortArrayByName(ArrayList<String> array) {
        Collections.sort(array, (left, right) -> left.compareToIgnoreCase(right));
    }

    /**
     * Reads the resource as UTF-8 in 1024-character chunks into a string. An IOException from
     * reading propagates to the caller (the constructor catches it), while the encoding exception
     * path returns whatever was written, here an empty string.
     */
    public String loadJSONFromRaw(int rawResourceId) throws IOException {
        final Resources resources = mContext.getResources();
        final InputStream inputStream = resources.openRawResource(rawResourceId);

        final Writer jsonWriter = new StringWriter();

        final char[] buffer = new char[1024];

        try {
            Reader jsonReader = new BufferedReader(
                    new InputStreamReader(inputStream, "UTF-8"));
            int n;

            while ((n = jsonReader.read(buffer)) != -1) {
                jsonWriter.write(buffer, 0, n);
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } finally {
            inputStream.close();
        }

        inputStream.close();

        final String jsonString = jsonWriter.toString();

        return jsonString;
    }

    /**
     * Brand names come out in the JSONObject's iteration order, which is why the constructor sorts
     * them.
     */
    public ArrayList<String> makeDeviceBrandArrayList() {
        ArrayList<String> list = new ArrayList<>();

        Iterator<String> iterator = mainObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            list.add(key);
            Log.e(TAG, "Main Key: ------>" + key);
        }

        return list;
    }

    /**
     * Returns the model names under one brand, or an empty list when the brand key is missing or
     * its value is not an object.
     */
    public ArrayList<String> getDevicesModelArray(String brandName) {
        ArrayList<String> list = new ArrayList<>();

        try {
            JSONObject dataObject = mainObject.getJSONObject(brandName);

            Iterator<String> iterator = dataObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                list.add(key);
                Log.e(TAG, "data Key: ------>" + key);
            }

        } catch (JSONException e) {
            Log.e(TAG, "Json parsing error: " + e.getMessage());
        }

        return list;

    }

    /**
     * Normalises the stored file name into a resource-style name: "Foo-Bar 2/X.png" becomes
     * "foo_bar_2_x". A missing brand, model or field returns an empty string.
     */
    public String getDeviceListPicName(String brand, String modelName) {
        try {
            JSONObject dataObject = mainObject.getJSONObject(brand);
            String listPicName = dataObject.getJSONObject(modelName).getString("listPicName");
            listPicName = listPicName.replaceAll("-", "_");
            listPicName = listPicName.replaceAll(" ", "_");
            listPicName = listPicName.replaceAll("/", "_");
            listPicName = listPicName.replaceAll(".png", "");
            listPicName = listPicName.toLowerCase();
            return listPicName;

        } catch (JSONException e) {
            Log.e("jdoe", "Json parsing error: " + e.getMessage());
            return "";
        }
    }

    /**
     * Any failure, including a missing brand, model or field, yields an empty string rather than
     * an exception.
     */
    public String getInstantMethodByName(String brand, String modelName) {
        try {
            JSONObject dataObject = mainObject.getJSONObject(brand);
            return dataObject.getJSONObject(modelName).getString("instantMethod");

        } catch (Exception e) {
            Log.e("jdoe", "Json parsing error: " + e.getMessage());
            return "";
        }
    }
}
