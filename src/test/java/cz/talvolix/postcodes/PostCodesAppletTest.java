/*
 * Checks that applet start-up shows a panel whose table holds every shipped row.
 */
package cz.talvolix.postcodes;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * test appletu: init() vlozi panel s dodanymi radky
 */
public class PostCodesAppletTest
{
	@Test
	public void initShowsThePanelWithTheShippedSites()
	{
		PostCodesApplet applet = new PostCodesApplet();
		applet.init();
		// Assumes init() adds the panel as the first content-pane component.
		PostCodesPanel panel = (PostCodesPanel) applet.getContentPane().getComponent(0);
		assertEquals(PostCodesPanelTest.shippedRows(), panel.getJTable().getRowCount());
	}
}
