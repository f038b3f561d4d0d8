/*
 * Holds default text labels for a post-code table and search field, plus classpath paths of the
 * post-code and region XML data, all looked up by string key through ResourceBundle. It is the
 * fallback bundle when no locale-specific class matches, and for any key a locale bundle leaves
 * out.
 */
package cz.talvolix.postcodes.resources;

import cz.talvolix.postcodes.PostCodesConst;

import java.util.ListResourceBundle;

public class PostCodeResources extends ListResourceBundle implements PostCodesConst {
    /**
	 * Key/value pairs for resources.
	 */
    static final Object [][] contents = { 
                                        {"searchLabelText", "Search"}, 
                                        {"rowNumber",       "Sites"}, 
                                        {"postCode",        "PostCode"}, 
                                        {"siteName",        "Site Name"},                                        
                                        {"postName",        "Post Office"},
                                        {"regionCode",      "Region"},
                                        {"regionName",      "Region Name"},
                                        {"postCodeSource",  "cz/talvolix/postcodes/posts_cs_CZ.xml"},   
                                        {"regionSource",    "cz/talvolix/postcodes/regions_cs_CZ.xml"},  
                                        
                                        };
    
    /**
     * implementation of ListResourceBundle
     */
    protected Object [][] getContents() {
    	// The shared static array is returned as it is; ListResourceBundle reads it once to build
    	// its key lookup, so it must not be changed afterwards.
    	return contents;
    }
}
