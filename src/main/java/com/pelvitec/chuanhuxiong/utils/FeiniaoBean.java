/*
 * Request beans nested as one object tree: the top level carries app, device and network objects
 * and a list of ad spaces, and a device carries a list of id entries. Every bean has setters and
 * no getters, so values are only read from the fields, as Gson does when it writes them.
 */
package com.pelvitec.chuanhuxiong.utils;

import java.util.List;

/**
 * Body of the splash ad request that adsUtils.Jsonads builds; Gson writes its fields as they are
 * named.
 */
public class FeiniaoBean {
    /**
     * With a default Gson, an unset String, bean or list stays null and is left out of the JSON,
     * while an unset int is written as 0.
     */
    private String bid;
    private String api_version;
    private String ua;
    private AppBean app;
    private DeviceBean device;
    private NetworkBean network;
    /**
     * setAdspaces keeps the caller's list itself, not a copy, so a change to that list before
     * serializing shows in the request.
     */
    private List<AdspacesBean> adspaces;

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setApi_version(String api_version) {
        this.api_version = api_version;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public void setApp(AppBean app) {
        this.app = app;
    }

    public void setDevice(DeviceBean device) {
        this.device = device;
    }

    public void setNetwork(NetworkBean network) {
        this.network = network;
    }

    public void setAdspaces(List<AdspacesBean> adspaces) {
        this.adspaces = adspaces;
    }

    public static class AppBean {
        private String app_id;
        private String app_version;

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public void setApp_version(String app_version) {
            this.app_version = app_version;
        }
    }

    public static class DeviceBean {
        /**
         * Every int here defaults to 0 when its setter is not called, and that 0 is sent as if it
         * were a chosen value.
         */
        private int os_type;
        private String os_version;
        private int os_api_level;
        private String brand;
        private String model;
        private int device_type;
        private String language;
        private int screen_width;
        private int screen_height;
        private int screen_density;
        private List<DeviceIdBean> device_id;

        public void setOs_type(int os_type) {
            this.os_type = os_type;
        }

        public void setOs_version(String os_version) {
            this.os_version = os_version;
        }

        public void setOs_api_level(int os_api_level) {
            this.os_api_level = os_api_level;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setDevice_type(int device_type) {
            this.device_type = device_type;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setScreen_width(int screen_width) {
            this.screen_width = screen_width;
        }

        public void setScreen_height(int screen_height) {
            this.screen_height = screen_height;
        }

        public void setScreen_density(int screen_density) {
            this.screen_density = screen_density;
        }

        public void setDevice_id(List<DeviceIdBean> device_id) {
            this.device_id = device_id;
        }

        /**
         * DeviceIdBean has no setters: its three values are fixed by the constructor, so an entry
         * is changed by replacing it in the list.
         */
        public static class DeviceIdBean {
            private int device_id_type;
            private int hash_type;
            private String device_id;

            public DeviceIdBean(int device_id_type, int hash_type, String device_id) {
                this.device_id_type = device_id_type;
                this.hash_type = hash_type;
                this.device_id = device_id;
            }
        }
    }

    /**
     * Network details of the device: ip is a string, while the type and carrier are numbers that
     * are sent as 0 when unset.
     */
    public static class NetworkBean {
        private String ip;
        private int network_type;
        private int carrier_id;

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setNetwork_type(int network_type) {
            this.network_type = network_type;
        }

        public void setCarrier_id(int carrier_id) {
            this.carrier_id = carrier_id;
        }
    }

    /**
     * One entry of the adspaces list; because the top level sends a list, several ad spaces can go
     * in one request.
     */
    public static class AdspacesBean {
        private String adspace_id;
        private int adspace_type;
        /**
         * allowed_html is false when setAllowed_html is never called.
         */
        private boolean allowed_html;
        private int width;
        private int height;
        private int impression_num;
        private int open_type;
        /**
         * The interaction types go out as a JSON array of numbers, e.g. a list holding 1 and 2 is
         * written as [1,2].
         */
        private List<Integer> interaction_type;

        public void setAdspace_id(String adspace_id) {
            this.adspace_id = adspace_id;
        }

        public void setAdspace_type(int adspace_type) {
            this.adspace_type = adspace_type;
        }

        public void setAllowed_html(boolean allowed_html) {
            this.allowed_html = allowed_html;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setImpression_num(int impression_num) {
            this.impression_num = impression_num;
        }

        public void setOpen_type(int open_type) {
            this.open_type = open_type;
        }

        public void setInteraction_type(List<Integer> interaction_type) {
            this.interaction_type = interaction_type;
        }
    }
}
