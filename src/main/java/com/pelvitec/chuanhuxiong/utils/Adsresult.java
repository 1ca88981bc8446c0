/*
 * Plain data holder for an ad server response: a result with a bid id, an error code and a list of
 * ad spaces, each carrying creatives that nest the native image, click target, retention flags and
 * tracking URLs. The classes hold only fields with defaults plus getters and setters, with no
 * logic beyond the null-to-false reads in ApiRetentionBean. Field names mix snake_case and
 * camelCase as they stand, so a mapper that matches keys by field name needs them unchanged.
 */
package com.pelvitec.chuanhuxiong.utils;

import java.util.List;

/**
 * Top-level object; after the default constructor, bid and ads are null and error_code is 0, so a
 * result that was never filled in looks like code 0 with no ads.
 */
public class Adsresult {

    /**
     * bid : the ServerResponse bidding unique identity
     * error_code : Error response code
     * ads : The list of ad contents
     */

    private String bid = null;//the ServerResponse bidding unique identity
    /**
     * 0 is also the value when nothing set it, so an explicit 0 cannot be told apart from a
     * missing one.
     */
    private int error_code = 0;
    /**
     * Null rather than empty until set; call getAds() and null-check it before iterating.
     */
    private List<AdsBean> ads = null;

    /**
     * Returns null until setBid stores a value.
     */
    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    /**
     * Returns the stored list itself, so edits made through it change this result.
     */
    public List<AdsBean> getAds() {
        return ads;
    }

    public void setAds(List<AdsBean> ads) {
        this.ads = ads;
    }

    /**
     * One entry per requested ad space, holding its id and the creatives returned for it.
     */
    public static class AdsBean {

        private String adspace_id = "";   //the Ad space UUID
        /**
         * Null when unset; one space can carry several creatives, told apart by adspace_slot_seq.
         */
        private List<CreativeBean> creative = null;  //Array：Creative information

        public String getAdspace_id() {
            return adspace_id;
        }

        public void setAdspace_id(String adspace_id) {
            this.adspace_id = adspace_id;
        }

        /**
         * Returns the live list, not a copy.
         */
        public List<CreativeBean> getCreative() {
            return creative;
        }

        public void setCreative(List<CreativeBean> creative) {
            this.creative = creative;
        }

        /**
         * One ad creative; ints default to 0, strings to "" and nested objects and lists to null,
         * so the string getters return "" rather than null unless a setter stores null.
         */
        public static class CreativeBean {

            private int adSpaceType = 0;   //Ad space type
            private int adSrc = 0;  //Ad source id
            /**
             * Reaching the image needs a null check at each step: getAdm(), getNativ() and
             * getImg() may each return null, while getUrl() then defaults to "".
             */
            private AdmBean adm = null;//Ad posttext information
            private String adm_type = "";//Material type
            /**
             * Since the index starts at 1, the default 0 marks a slot that was never filled in.
             */
            private int adspace_slot_seq = 0;//Index of advertising space slot (based on 1): When requesting the same advertising space, index the Multiple ads.
            private String banner_id = "";   //Creative ID
            /**
             * Kept as one string, so readers must parse it themselves; "" is the unset value.
             */
            private String ext = ""; //Additional information in the form of JSON, usually the advertiser ID .
            private String geoId = ""; //Location information, generated based on the latitude and longitude information of the device .
            private String idFromAdSrc = "";// Ad source's Ad space ID
            /**
             * Null when the creative carries no click target.
             */
            private InteractionObjectBean interaction_object = null;
            //Interactive object: Interactive action finally executed
            private String interaction_type = "";//Interactive type
            /**
             * Only 1 has a stated meaning; the default 0 means no cache mark was given.
             */
            private int isDown = 0;//Whether there is a local cache mark: 1 means have.
            private int open_type = 0;//Open type mark: 0: directly open+inverse.Leading to pages .1: Inverse+Open content store.
            /**
             * Kept as text; the default "" has to be handled before any numeric parse.
             */
            private String price = ""; //price
            /**
             * Each entry pairs an event type with the URL to notify, so one creative can list
             * several show and click trackers.
             */
            private List<EventTrackBean> event_track = null;//Click measurement URL array

            public int getAdSpaceType() {
                return adSpaceType;
            }

            public void setAdSpaceType(int adSpaceType) {
                this.adSpaceType = adSpaceType;
            }

            public int getAdSrc() {
                return adSrc;
            }

            public void setAdSrc(int adSrc) {
                this.adSrc = adSrc;
            }

            public AdmBean getAdm() {
                return adm;
            }

            public void setAdm(AdmBean adm) {
                this.adm = adm;
            }

            public String getAdm_type() {
                return adm_type;
            }

            public void setAdm_type(String adm_type) {
                this.adm_type = adm_type;
            }

            public int getAdspace_slot_seq() {
                return adspace_slot_seq;
            }

            public void setAdspace_slot_seq(int adspace_slot_seq) {
                this.adspace_slot_seq = adspace_slot_seq;
            }

            public String getBanner_id() {
                return banner_id;
            }

            public void setBanner_id(String banner_id) {
                this.banner_id = banner_id;
            }

            public String getExt() {
                return ext;
            }

            public void setExt(String ext) {
                this.ext = ext;
            }

            public String getGeoId() {
                return geoId;
            }

            public void setGeoId(String geoId) {
                this.geoId = geoId;
            }

            public String getIdFromAdSrc() {
                return idFromAdSrc;
            }

            public void setIdFromAdSrc(String idFromAdSrc) {
                this.idFromAdSrc = idFromAdSrc;
            }

            public InteractionObjectBean getInteraction_object() {
                return interaction_object;
            }

            public void setInteraction_object(InteractionObjectBean interaction_object) {
                this.interaction_object = interaction_object;
            }

            public String getInteraction_type() {
                return interaction_type;
            }

            public void setInteraction_type(String interaction_type) {
                this.interaction_type = interaction_type;
            }

            public int getIsDown() {
                return isDown;
            }

            public void setIsDown(int isDown) {
                this.isDown = isDown;
            }

            public int getOpen_type() {
                return open_type;
            }

            public void setOpen_type(int open_type) {
                this.open_type = open_type;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public List<EventTrackBean> getEvent_track() {
                return event_track;
            }

            public void setEvent_track(List<EventTrackBean> event_track) {
                this.event_track = event_track;
            }

            /**
             * Holds the material only in its native form; no other format has a field here.
             */
            public static class AdmBean {

                private NativBean nativ = null;//native Ad format

                public NativBean getNativ() {
                    return nativ;
                }

                public void setNativ(NativBean nativ) {
                    this.nativ = nativ;
                }

                /**
                 * Both parts start null, and title holds no data, so only img carries content.
                 */
                public static class NativBean {

                    private ImgBean img = null;//Picture ad  info
                    private TitleBean title = null;

                    public ImgBean getImg() {
                        return img;
                    }

                    public void setImg(ImgBean img) {
                        this.img = img;
                    }

                    public TitleBean getTitle() {
                        return title;
                    }

                    public void setTitle(TitleBean title) {
                        this.title = title;
                    }

                    public static class ImgBean {

                        /**
                         * Defaults to "" so a missing image gives an empty address rather than
                         * null.
                         */
                        private String url = "";//Picture address

                        public String getUrl() {
                            return url;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }
                    }

                    /**
                     * Declares no fields, so no title content is kept.
                     */
                    public static class TitleBean {

                    }
                }
            }

            /**
             * Click target of a creative; url and active_uri both default to "", so an unset
             * target reads as empty strings rather than null.
             */
            public static class InteractionObjectBean {

                private String active_uri = "";//Filling in user-defined links,
                //and requests to be returned to the devicedevice independently call up apps
                private ApiRetentionBean api_retention = null;//Retention marker
                private int screen_on_act = 0;//Wake up the screen to realize downloading or opening the target app on the desktop
                private String url = "";// Open URl address
                private int url_type = 0;//URI type:0 (url) means universal address .1 (deeplink) means deep link

                public String getActive_uri() {
                    return active_uri;
                }

                public void setActive_uri(String active_uri) {
                    this.active_uri = active_uri;
                }

                public ApiRetentionBean getApi_retention() {
                    return api_retention;
                }

                public void setApi_retention(ApiRetentionBean api_retention) {
                    this.api_retention = api_retention;
                }

                public int getScreen_on_act() {
                    return screen_on_act;
                }

                public void setScreen_on_act(int screen_on_act) {
                    this.screen_on_act = screen_on_act;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                /**
                 * 0 is both the default and the plain-URL value, so a missing key cannot be told
                 * apart from an explicit 0.
                 */
                public int getUrl_type() {
                    return url_type;
                }

                public void setUrl_type(int url_type) {
                    this.url_type = url_type;
                }

                /**
                 * Each setter takes a primitive, so once a flag is stored it can go back to false
                 * through this class but not to null.
                 */
                public static class ApiRetentionBean {

                    /**
                     * Boxed so an absent key stays null; the primitive getters below read null as
                     * false.
                     */
                    private Boolean onlyWifi = null;
                    private Boolean screenOffRun = null;
                    private Boolean screenOnRun = null;
                    private Boolean unlockRun = null;

                    /**
                     * A response without onlyWifi leaves the field null and this returns false; a
                     * stored FALSE also gives false, and only TRUE gives true.
                     */
                    public boolean isOnlyWifi() {
                        return Boolean.TRUE.equals(onlyWifi);
                    }

                    /**
                     * Autoboxes the primitive into the Boolean field.
                     */
                    public void setOnlyWifi(boolean onlyWifi) {
                        this.onlyWifi = onlyWifi;
                    }

                    /**
                     * Same null-to-false rule as isOnlyWifi.
                     */
                    public boolean isScreenOffRun() {
                        return Boolean.TRUE.equals(screenOffRun);
                    }

                    public void setScreenOffRun(boolean screenOffRun) {
                        this.screenOffRun = screenOffRun;
                    }

                    public boolean isScreenOnRun() {
                        return Boolean.TRUE.equals(screenOnRun);
                    }

                    public void setScreenOnRun(boolean screenOnRun) {
                        this.screenOnRun = screenOnRun;
                    }

                    public boolean isUnlockRun() {
                        return Boolean.TRUE.equals(unlockRun);
                    }

                    public void setUnlockRun(boolean unlockRun) {
                        this.unlockRun = unlockRun;
                    }
                }
            }

            /**
             * One tracking entry; both strings default to "", so an unset entry has no URL to
             * call.
             */
            public static class EventTrackBean {

                private String event_type = "";//Event type (IMP means show CLK means click)
                private String notify_url = "";// URL link to report events

                public String getEvent_type() {
                    return event_type;
                }

                public void setEvent_type(String event_type) {
                    this.event_type = event_type;
                }

                /**
                 * Returns "" when unset; check for empty before sending a request to it.
                 */
                public String getNotify_url() {
                    return notify_url;
                }

                public void setNotify_url(String notify_url) {
                    this.notify_url = notify_url;
                }
            }
        }
    }
}
