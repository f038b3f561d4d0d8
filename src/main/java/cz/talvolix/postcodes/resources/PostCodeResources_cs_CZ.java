/*
 * Gives Czech versions of the same label keys for the cs_CZ locale, which ResourceBundle picks
 * over the base class when that locale is requested. The two source entries equal the base class
 * values, so only the displayed text changes with the locale.
 */
package cz.talvolix.postcodes.resources;

import cz.talvolix.postcodes.PostCodesConst;

import java.util.ListResourceBundle;

public class PostCodeResources_cs_CZ extends ListResourceBundle implements PostCodesConst {
    /**
	 * Key/value pairs for resources.
	 */

    static final Object [][] contents = { 
                                        {"searchLabelText", "Hledej"}, 
                                        {"rowNumber",       "obcí"}, 
                                        {"postCode",        "PSČ"}, 
                                        {"siteName",        "Místo"},                                        
                                        {"postName",        "Pošta"},
                                        {"regionCode",      "Kód okresu"},
                                        {"regionName",      "Název okresu"},
                                        {"postCodeSource",  "cz/talvolix/postcodes/posts_cs_CZ.xml"},     
                                        {"regionSource",    "cz/talvolix/postcodes/regions_cs_CZ.xml"},  
                              };
  
    /**
     * implementation of ListResourceBundle
     */
    protected Object [][] getContents() {
    	// Keys here must match those of the base bundle, since any key missing here is resolved
    	// through the parent bundle instead.
    	return contents;
    }
}
