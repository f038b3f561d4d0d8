package cz.talvolix.postcodes;

import java.awt.BorderLayout;

import javax.swing.JApplet;

/**
 * <p>Title: PSČ</p>
 *
 * <p>Description: Desktop aplikace pro vyhledávání psč v seznamu</p>
 *
 */
public class PostCodesApplet
	extends JApplet
{
	private static final long serialVersionUID = -7847417592831665606L;

	/**
	 * @see java.applet.Applet#init()
	 */
	public void init()
	{
		setLayout(new BorderLayout());
		// The whole interface lives in PostCodesPanel, the same panel that main() shows inside a
		// frame.
		add(new PostCodesPanel(), BorderLayout.CENTER);
		super.init();
	}

	/**
	 * @see java.applet.Applet#getAppletInfo()
	 */
	public String getAppletInfo()
	{
		return "Program : PostCodes, Version 1.00, Author : ACME ";
	}

}
