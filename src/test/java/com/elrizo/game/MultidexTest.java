/*
 * ping_multi_dex counts calls across all instances, so a second new object continues from 1 to 2:
 * the count is shared static state.
 */
package com.elrizo.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultidexTest
{
	@Test
	public void pingsCountAcrossInstances()
	{
		assertEquals(1, new multidextest().ping_multi_dex());
		assertEquals(2, new multidextest().ping_multi_dex());
	}
}
