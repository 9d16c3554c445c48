/*
 * Checks that a line of crosses ends the game, puts blue at the buffer's centre and stops further
 * moves.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WinTest
{
  @Test
  public void aLineOfThreeShowsThatSidesImageAndEndsTheGame()
    throws Exception
  {
    Phone.start();
    // Crosses take the diagonal 3, 5, 7.
    Phone.press("152397");
    assertEquals(1, TicTacToeCanvas.gameOver);
    assertEquals(0x0000ff, Phone.pixel(TicTacToeCanvas.width / 2, TicTacToeCanvas.height / 2));
    // Cell 4 stays empty (2) after this key.
    Phone.press("4");
    Phone.assertOwners("001212120");
  }
}
