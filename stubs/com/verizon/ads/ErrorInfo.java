// Stand-in for the Verizon Ads SDK (com.verizon.ads): only the members this project calls.
package com.verizon.ads;

public class ErrorInfo {
    private final String description;

    public ErrorInfo(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
