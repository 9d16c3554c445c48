import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The suite's MIDlet. startApp sets up the canvas and its off-screen buffer, shows the canvas and
 * starts the game thread.
 */
public class FW extends MIDlet
{
  public static FW fw;
  
  public void startApp()
  {
    fw= this;
    TicTacToeCanvas.instance= new TicTacToeCanvas();
    TicTacToeCanvas.buffer= Image.createImage(TicTacToeCanvas.instance.getWidth(), TicTacToeCanvas.instance.getHeight());
    TicTacToeCanvas.graphics= TicTacToeCanvas.buffer.getGraphics();
    Display.getDisplay(this).setCurrent(TicTacToeCanvas.instance);
    new Thread(TicTacToeCanvas.instance).start();
  }
  
  public void pauseApp()
  {
  }
  
  public void destroyApp(boolean unconditional)
  {
    notifyDestroyed();
  }
}
