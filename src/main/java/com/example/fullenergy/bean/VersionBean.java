/*
 * Latest-version reply as four strings: version must be parsed before it is compared with the
 * installed version code, and is_force is compared with "1" as text.
 */
package com.example.fullenergy.bean;

/**
 * Latest app version (home/and_version): version is the version code; is_force "1" forces the update.
 */
public class VersionBean {

    private String version;
    private String version_name;
    private String downUrl;
    private String is_force;

    public String getVersion() {
        return version;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public String getIs_force() {
        return is_force;
    }
}
