/*
 * Holds two legal page addresses as enum constants, each built with one fixed URL string that
 * getPages returns unchanged.
 */
package app.network2;

import org.jetbrains.annotations.NotNull;

public enum LegalUrl {
    CONDITION_ASSETS("http://www.legal-pages.example/termConditions.html"),
    POLICY_ASSETS("http://www.legal-pages.example/privacyPolicy.html");

    @NotNull
    private final String pages;

    private LegalUrl(String pages) {
        this.pages = pages;
    }

    @NotNull
    public final String getPages() {
        return this.pages;
    }

}
