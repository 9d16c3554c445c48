/*
 * Checks that the right soft key, pressed mid-game after one move, stops the MIDlet running.
 */
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class QuitTest
{
  @Test
  public void rightSoftKeyQuitsDuringPlay()
    throws Exception
  {
    Phone.start();
    Phone.press("5");
    Phone.press(Phone.RIGHT_SOFT);
    assertFalse(Phone.running());
  }
}
