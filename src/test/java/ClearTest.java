/*
 * Checks that the left soft key empties the board and its drawing, and gives noughts the first
 * move again.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ClearTest
{
  @Test
  public void leftSoftKeyClearsTheBoardAndStartsOver()
    throws Exception
  {
    Phone.start();
    Phone.press("15");
    Phone.press(Phone.LEFT_SOFT);
    Phone.assertOwners("222222222");
    assertEquals(0, TicTacToeCanvas.turn);
    // The middle cell's cross is gone from the screen.
    assertEquals(0xf0f0f0, Phone.pixel(TicTacToeCanvas.width / 2, 20 + TicTacToeCanvas.cellHeight * 3 / 2));
    // Key 5 now places a nought, not a cross.
    Phone.press("5");
    Phone.assertOwners("222202222");
  }
}
