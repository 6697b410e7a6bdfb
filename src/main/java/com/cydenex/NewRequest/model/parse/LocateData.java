package com.cydenex.NewRequest.model.parse;

import com.google.gson.annotations.SerializedName;

/**
 * What a locate server knows about a camera ID: the camera's LAN and WAN address, NAT type,
 * model, capability bits, firmware and config versions, and the address of the server that
 * answered (p2pd). LocateRequest fills it from the reply and hands it on as JSON.
 */
public class LocateData {
    private CamIpBean cam_ip;
    private int updated_time;
    private int nat_type;
    private int model_id;
    private int function_version;
    private CamWanIpBean cam_wan_ip;
    private FunctionBitsBean function_bits;
    private int firmware_version;
    private int config_version;
    private String p2pd;

    public void setCam_ip(CamIpBean cam_ip) {
        this.cam_ip = cam_ip;
    }

    public void setUpdated_time(int updated_time) {
        this.updated_time = updated_time;
    }

    public void setNat_type(int nat_type) {
        this.nat_type = nat_type;
    }

    public void setModel_id(int model_id) {
        this.model_id = model_id;
    }

    public void setFunction_version(int function_version) {
        this.function_version = function_version;
    }

    public void setCam_wan_ip(CamWanIpBean cam_wan_ip) {
        this.cam_wan_ip = cam_wan_ip;
    }

    public void setFunction_bits(FunctionBitsBean function_bits) {
        this.function_bits = function_bits;
    }

    public void setFirmware_version(int firmware_version) {
        this.firmware_version = firmware_version;
    }

    public void setConfig_version(int config_version) {
        this.config_version = config_version;
    }

    public String getP2pd() {
        return p2pd;
    }

    public void setP2pd(String p2pd) {
        this.p2pd = p2pd;
    }

    /** The camera's LAN address, one octet per field. */
    public static class CamIpBean {
        @SerializedName("0")
        private int _$0;
        @SerializedName("1")
        private int _$1;
        @SerializedName("2")
        private int _$2;
        @SerializedName("3")
        private int _$3;

        public int get_$0() {
            return _$0;
        }

        public void set_$0(int _$0) {
            this._$0 = _$0;
        }

        public int get_$1() {
            return _$1;
        }

        public void set_$1(int _$1) {
            this._$1 = _$1;
        }

        public int get_$2() {
            return _$2;
        }

        public void set_$2(int _$2) {
            this._$2 = _$2;
        }

        public int get_$3() {
            return _$3;
        }

        public void set_$3(int _$3) {
            this._$3 = _$3;
        }
    }

    /** The camera's WAN address, one octet per field. */
    public static class CamWanIpBean {
        @SerializedName("0")
        private int _$0;
        @SerializedName("1")
        private int _$1;
        @SerializedName("2")
        private int _$2;
        @SerializedName("3")
        private int _$3;

        public void set_$0(int _$0) {
            this._$0 = _$0;
        }

        public void set_$1(int _$1) {
            this._$1 = _$1;
        }

        public void set_$2(int _$2) {
            this._$2 = _$2;
        }

        public void set_$3(int _$3) {
            this._$3 = _$3;
        }
    }

    /** The camera's seven capability bytes, in the order they arrive. */
    public static class FunctionBitsBean {
        @SerializedName("0")
        private int _$0;
        @SerializedName("1")
        private int _$1;
        @SerializedName("2")
        private int _$2;
        @SerializedName("3")
        private int _$3;
        @SerializedName("4")
        private int _$4;
        @SerializedName("5")
        private int _$5;
        @SerializedName("6")
        private int _$6;

        public void set_$0(int _$0) {
            this._$0 = _$0;
        }

        public void set_$1(int _$1) {
            this._$1 = _$1;
        }

        public void set_$2(int _$2) {
            this._$2 = _$2;
        }

        public void set_$3(int _$3) {
            this._$3 = _$3;
        }

        public void set_$4(int _$4) {
            this._$4 = _$4;
        }

        public void set_$5(int _$5) {
            this._$5 = _$5;
        }

        public void set_$6(int _$6) {
            this._$6 = _$6;
        }
    }
}
