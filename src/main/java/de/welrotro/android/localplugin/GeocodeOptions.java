package de.welrotro.android.localplugin;

import java.util.Locale;

/**
 * Options of a geocoder request: the locale of the results and how many of them at most.
 */
public class GeocodeOptions {

    /**
     * The defaults are the default locale at construction and one result. The setters check
     * nothing, so a null locale or a count below 1 is kept as given.
     */
    private Locale locale = Locale.getDefault();
    private int maxResults = 1;

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public int getMaxResults() {
        return maxResults;
    }

    public void setMaxResults(int maxResults) {
        this.maxResults = maxResults;
    }
}
