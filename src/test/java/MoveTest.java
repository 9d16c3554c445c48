import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MoveTest
{
  @Test
  public void keysPlaceANoughtThenACrossInKeypadOrder()
    throws Exception
  {
    Phone.start();
    Phone.press("1");
    assertEquals(1, TicTacToeCanvas.turn);
    assertTrue(Phone.turnMarkIs(0x0000ff));
    // A key on a taken cell changes nothing.
    Phone.press("1");
    assertEquals(1, TicTacToeCanvas.turn);
    Phone.assertOwners("022222222");
    // This fills the board without a line, so every cell is played once.
    Phone.press("23546879");
    Phone.assertOwners("010011100");
    assertEquals(0, TicTacToeCanvas.gameOver);
    assertEquals(1, TicTacToeCanvas.turn);
  }
}
