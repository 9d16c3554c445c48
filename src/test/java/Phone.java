import org.junit.Assert;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the suite the way the phone does, once per JVM, and presses keys on the game's canvas.
 */
public class Phone
{
  public static final int LEFT_SOFT= -6;
  public static final int RIGHT_SOFT= -7;
  
  /**
   * Starts FW in MicroEmulator's windowless launcher and waits until the board is drawn.
   */
  public static void start()
    throws Exception
  {
    System.setProperty("java.awt.headless", "true");
    Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "FW"});
    for (int i= 0; TicTacToeCanvas.cellOwner9 != 2; i++) {
      if (i == 100) {
        throw new AssertionError("the board was never drawn");
      }
      Thread.sleep(50);
    }
    Thread.sleep(300);
  }
  
  /**
   * Holds a key a short while, as a person does, then lets it go.
   */
  public static void press(int k)
    throws Exception
  {
    TicTacToeCanvas.instance.keyPressed(k);
    Thread.sleep(150);
    TicTacToeCanvas.instance.keyReleased(k);
    Thread.sleep(150);
  }
  
  public static void press(String keys)
    throws Exception
  {
    for (int i= 0; i < keys.length(); i++) {
      press(keys.charAt(i));
    }
  }
  
  /**
   * The colour of one pixel of the off-screen buffer, as 0xRRGGBB.
   */
  public static int pixel(int x, int y)
  {
    int[] rgb= new int[1];
    TicTacToeCanvas.buffer.getRGB(rgb, 0, 1, x, y, 1, 1);
    return rgb[0] & 0xffffff;
  }
  
  /**
   * Whether the centre of the turn mark shows a colour: blue while crosses are to move. The game
   * loop clears the mark before it draws it again on every pass, so this looks a few times.
   */
  public static boolean turnMarkIs(int colour)
    throws Exception
  {
    for (int i= 0; i < 20; i++) {
      if (pixel(TicTacToeCanvas.width - 8, 9) == colour) {
        return true;
      }
      Thread.sleep(5);
    }
    return false;
  }
  
  /**
   * Checks the owner of each cell in keypad order: 0 nought, 1 cross, 2 empty.
   */
  public static void assertOwners(String owners)
  {
    Assert.assertEquals(owners, "" + TicTacToeCanvas.cellOwner1 + TicTacToeCanvas.cellOwner2 + TicTacToeCanvas.cellOwner3
        + TicTacToeCanvas.cellOwner4 + TicTacToeCanvas.cellOwner5 + TicTacToeCanvas.cellOwner6
        + TicTacToeCanvas.cellOwner7 + TicTacToeCanvas.cellOwner8 + TicTacToeCanvas.cellOwner9);
  }
  
  public static boolean running()
  {
    return MIDletBridge.getCurrentMIDlet() == FW.fw;
  }
}
