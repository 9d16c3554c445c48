import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class QuitAfterWinTest
{
  @Test
  public void rightSoftKeyQuitsAfterHashGaveTheTopRowToCrosses()
    throws Exception
  {
    Phone.start();
    Phone.press("#");
    Phone.assertOwners("111222222");
    assertEquals(1, TicTacToeCanvas.gameOver);
    // Gives the waiting loop time to be compiled, as it is on a phone left on the win panel.
    Thread.sleep(1000);
    Phone.press(Phone.RIGHT_SOFT);
    assertFalse(Phone.running());
  }
}
