// Stand-in for mukesh's com.mukesh.countrypicker.Country (library not served).
package com.mukesh.countrypicker;

/** One country of the picker: ISO code and display name. */
public class Country {
    public String code;
    public String name;

    public Country(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
