package cz.talvolix.postcodes;

/**
 * konstanty
 */
public interface PostCodesConst
{

	/**
	 * nazev sloupce postCode
	 */
	public static final String KEY_COLUMN_NAME_POST_CODE = "postCode";

	/**
	 * nazev sloupce siteName
	 */
	public static final String KEY_COLUMN_NAME_SITE_NAME = "siteName";

	/**
	 * nazev sloupce postName
	 */
	public static final String KEY_COLUMN_NAME_POST_NAME = "postName";
	/**
	 * kod s regiony - apod
	 */
	public static final String KEY_COLUMN_NAME_REGION_CODE = "regionCode";
	/**
	 * nazev s regiony -apod
	 */
	public static final String KEY_COLUMN_NAME_REGION_NAME = "regionName";
	/**
	 * klic popisku okna vyhledavani
	 */
	public static final String KEY_SEARCH_LABEL_TEXT = "searchLabelText";
	/**
	 * regres pro format puvodu zakladniho stringu -> case nesitliva
	 */
	public static final String REGEX_IGNORE_CASE_STRING = "(?iu)";
	/**
	 * klic akce print
	 */
	public static final String PRINT_ACTION = "Print";
	/**
	 * nazev elementu co obsayuje radek
	 * 
	 */
	public static final String ELEMENT_NAME_ROW = "ROW";
	/**
	 * nazev elementu pole
	 * 
	 */
	public static final String ELEMENT_NAME_FIELD = "F";
	/**
	 * klic adresy na xml s postnimi kody
	 * 
	 */
	public static final String KEY_POSTCODE_SOURCE = "postCodeSource";
	/**
	 * klic adresy na xml se seznamem regionu
	 * 
	 */
	public static final String KEY_REGION_SOURCE = "regionSource";
	/**
	 * klic na text label radku
	 * 
	 */
	public static final String KEY_ROW_NUMBER_LABEL_TEXT = "rowNumber";

}
