/*
 * Checks the state right after launch: game not over, noughts to move, every cell empty, and the
 * buffer at the canvas's size.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest
{
  @Test
  public void opensOnAnEmptyBoardDrawnAtTheCanvasSize()
    throws Exception
  {
    // Returns once cell 9 reads empty (2), then waits 300 ms for drawing.
    Phone.start();
    assertEquals(0, TicTacToeCanvas.gameOver);
    assertEquals(0, TicTacToeCanvas.turn);
    Phone.assertOwners("222222222");
    assertEquals(TicTacToeCanvas.instance.getWidth(), TicTacToeCanvas.buffer.getWidth());
    assertEquals(TicTacToeCanvas.instance.getHeight(), TicTacToeCanvas.buffer.getHeight());
    // The grey frame, then the board's background inside the top-left cell.
    assertEquals(0xc8c8c8, Phone.pixel(0, 0));
    assertEquals(0xf0f0f0, Phone.pixel(15, 25));
  }
}
