/*
 * Checks TempConverter's conversions, rounding and steps on temperatures held as tenths of a
 * degree Celsius (225 is 22.5 °C), with Fahrenheit in whole degrees.
 */
package g50.parts;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TempConverterTest {

	@Test
	public void convertsBothWaysAndRounds() {
		assertEquals(66, TempConverter.CtoF(190));		// 66.2 F
		assertEquals(73, TempConverter.CtoF(225));		// 72.5 F rounds up
		assertEquals(86, TempConverter.CtoF(300));
		assertEquals(189, TempConverter.FtoC(66));		// 18.89 C
		assertEquals(300, TempConverter.FtoC(86));
		// Every whole Fahrenheit value from 0 to 194 survives a trip through tenths of °C and
		// back.
		for (int f = 0; f <= 194; f++) {
			assertEquals(f, TempConverter.CtoF(TempConverter.FtoC(f)));
		}
		// Rounds to a whole degree with halves going up: 25.5 gives 26.0 and 25.4 gives 25.0.
		assertEquals(260, TempConverter.round45(255));
		assertEquals(250, TempConverter.round45(254));
		// With ENABLE as the third argument, 25.3 goes to the nearest half degree, 25.5; with
		// DISABLE, 25.4 goes to 25.0.
		assertEquals(255, TempConverter.round(253, "C", "ENABLE", "DISABLE"));
		assertEquals(250, TempConverter.round(254, "C", "DISABLE", "DISABLE"));
	}

	@Test
	public void stepsFromTheLimits() {
		// Celsius: whole degrees, or 0.5 with point display and TempDetail
		assertEquals(310, TempConverter.raise(300, "C", "DISABLE", false));
		assertEquals(180, TempConverter.lower(190, "C", "DISABLE", false));
		// From 18.9 a raise lands on the next whole degree, 19.0.
		assertEquals(190, TempConverter.raise(189, "C", "DISABLE", false));
		assertEquals(305, TempConverter.raise(300, "C", "ENABLE", true));
		assertEquals(300, TempConverter.lower(305, "C", "ENABLE", true));
		// Fahrenheit with TempDetail: one degree F each step
		assertEquals(67, TempConverter.CtoF(TempConverter.raise(190, "F", "ENABLE", false)));
		assertEquals(65, TempConverter.CtoF(TempConverter.lower(190, "F", "ENABLE", false)));
		// Fahrenheit without it: one degree C, and the shown F always changes
		assertEquals(200, TempConverter.raise(190, "F", "DISABLE", false));
		assertEquals(200, TempConverter.raise(189, "F", "DISABLE", false));	// 190 still shows 66 F
	}

	@Test
	public void displayText() {
		// Without the point flag the tenth is dropped, not rounded: 25.5 shows as 25. In F, 25.5
		// °C is 77.9 and shows as 78.
		assertEquals("25", TempConverter.toDspString(255, "C", false));
		assertEquals("25.5", TempConverter.toDspString(255, "C", true));
		assertEquals("26.0", TempConverter.toDspString(260, "C", true));
		assertEquals("78", TempConverter.toDspString(255, "F", true));
		assertEquals("25,5", TempConverter.replaceDecimalPoint("25.5", TempConverter.changeDecimalPoint(",")));
		assertEquals("22.5", TempConverter.toString(225));
	}
}
