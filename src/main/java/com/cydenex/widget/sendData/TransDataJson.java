/*
 * Gson model for a JSON document with a dataType string, a "cameras" object holding a "sub" list
 * and a "gateway" object holding a "main" list. Entries in both lists carry a name, ID, admin
 * name, password and video password. Camera entries also carry a "remain" value.
 */
package com.cydenex.widget.sendData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransDataJson {
    /**
     * cameras : {"sub":[{"Name":"","ID":"","admin":"","password":"","videoPassword":"","remain":""}]}
     * gateway : {"main":[{"Name":"","ID":"","admin":"","password":"","videoPassword":""}]}
     * dataType:"CameraInfo"
     */

    @SerializedName("dataType")
    public String dataType;

    /**
     * Maps the "cameras" object; it stays null when the key is absent from the parsed JSON.
     */
    @SerializedName("cameras")
    public TransDataJson.CamerasDTO cameras;
    /**
     * Maps the "gateway" object; it stays null when the key is absent.
     */
    @SerializedName("gateway")
    public TransDataJson.GatewayDTO gateway;

    public static class CamerasDTO {
        @SerializedName("sub")
        public List<TransDataJson.CamerasDTO.SubDTO> sub;

        /**
         * The Java field names differ from the JSON keys ("Name", "ID"). Renaming a field keeps
         * the JSON unchanged, but editing an annotation string changes the key that is read and
         * written.
         */
        public static class SubDTO {
            /**
             * Name :
             * ID :
             * admin :
             * password :
             * videoPassword :
             * remain :
             */

            @SerializedName("Name")
            public String name;
            @SerializedName("ID")
            public String id;
            @SerializedName("admin")
            public String admin;
            @SerializedName("password")
            public String password;
            @SerializedName("videoPassword")
            public String videoPassword;
            /**
             * The only field that camera entries have and gateway entries lack.
             */
            @SerializedName("remain")
            public String remain;
        }
    }

    /**
     * Has the same shape as CamerasDTO, but its list is keyed "main" instead of "sub".
     */
    public static class GatewayDTO {
        @SerializedName("main")
        public List<TransDataJson.GatewayDTO.MainDTO> main;

        public static class MainDTO {
            /**
             * Name :
             * ID :
             * admin :
             * password :
             * videoPassword :
             */

            @SerializedName("Name")
            public String name;
            @SerializedName("ID")
            public String id;
            @SerializedName("admin")
            public String admin;
            @SerializedName("password")
            public String password;
            @SerializedName("videoPassword")
            public String videoPassword;
        }
    }
}
