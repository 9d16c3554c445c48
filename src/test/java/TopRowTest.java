/*
 * Checks that the star key fills cells 1 to 3 with noughts, ending the game with red at the
 * buffer's centre.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TopRowTest
{
  @Test
  public void starGivesTheTopRowToNoughts()
    throws Exception
  {
    Phone.start();
    Phone.press("*");
    Phone.assertOwners("000222222");
    assertEquals(1, TicTacToeCanvas.gameOver);
    assertEquals(0xff0000, Phone.pixel(TicTacToeCanvas.width / 2, TicTacToeCanvas.height / 2));
  }
}
