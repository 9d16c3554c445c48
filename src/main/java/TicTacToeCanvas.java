/*
 * Runs a two-player noughts-and-crosses game on a full-screen canvas, keeping all game state in
 * static fields. keyPressed and keyReleased write the latest key into keyPending. run, started on
 * its own thread, calls runGame, which polls keyPending in a loop, draws the board and moves
 * through graphics, and shows each frame through repaint, where paint copies buffer to the screen.
 * Digit keys 1 to 9 place the current player's mark, and four soft-key codes each restart or exit.
 * graphics, buffer and instance must be assigned before runGame starts, because it draws through
 * graphics, sizes the board from buffer and repaints through instance.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class TicTacToeCanvas extends GameCanvas
    implements Runnable
{
  
  
  /**
   * Draws only the finished off-screen image, so the screen shows whatever runGame last drew into
   * buffer.
   */
  public void paint(Graphics g)
  {
    g.drawImage(buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
  }
  
  public void run()
  {
    // Any exception from the game ends this thread with nothing reported, for example an
    // IOException from Image.createImage when a mark image cannot be loaded.
    try { 
      runGame();
    } catch (Exception _ex) { }
  }
  
  public void keyPressed(int k)
  {
    // Runs on the UI thread. keyPending is the value the game loop actually polls.
    keyCode= k;
    keyPending= k;
  }
  
  public void keyReleased(int k)
  {
    // Clears the pending key so that a released key is no longer seen by the loop. While a key is
    // held, every pass of the loop reads the same code again, and only the cellUsed flags stop a
    // held digit from acting twice.
    keyPending= 0;
  }
  
  public TicTacToeCanvas()
  {
    // Passing false keeps key events flowing to keyPressed and keyReleased, which are the game's
    // only source of input.
    super(false);
    setFullScreenMode(true);
  }
  
  public static Random rng= null;
  
  public static Graphics graphics;
  
  public static Image buffer;
  
  public static TicTacToeCanvas instance= null;
  
  public static int[] cells= null;
  
  /**
   * 0 while play continues and 1 once any winning line is found, which ends the main loop.
   */
  public static int gameOver;
  
  public static int key;
  
  public static int keyCode;
  
  /**
   * Written by the UI thread and read by the game thread; volatile makes each new key visible to
   * the polling loop.
   */
  public static volatile int keyPending;
  
  public static int width;
  public static int height;
  public static int cellWidth;
  public static int replay;
  /**
   * 0 means noughts move next and 1 means crosses. Each successful move flips it.
   */
  public static int turn;
  
  public static int cellHeight;
  
  // 1 once the cell has been played
  public static int cellUsed1;
  
  public static int cellUsed2;
  
  public static int cellUsed3;
  
  public static int cellUsed4;
  
  public static int cellUsed5;
  
  public static int cellUsed6;
  
  public static int cellUsed7;
  
  public static int cellUsed8;
  
  public static int cellUsed9;
  
  // 0 = nought, 1 = cross, 2 = empty
  public static int cellOwner1;
  public static int cellOwner2;
  public static int cellOwner3;
  public static int cellOwner4;
  public static int cellOwner5;
  public static int cellOwner6;
  public static int cellOwner7;
  public static int cellOwner8;
  public static int cellOwner9;
  public static Image crossImage;
  public static Image zeroImage;
  
  /**
   * Sets up the board, then loops until someone wins, then waits for a soft key. After a win, the
   * restart key calls runGame again from inside this call, so each restart after a finished game
   * adds another nested call.
   */
  public static void runGame()
    throws Exception
  {
    rng= new Random();
    cells= new int[25];
    keyCode= (key = 0);
    keyPending= 0;
    gameOver= (turn = width = height = cellWidth = cellHeight = replay = 0);
    

    // Zeroes every flag first. The next lines then set the owners to 2, which means empty.
    cellOwner9 = (cellOwner8 = cellOwner7 = cellOwner6 = cellOwner5 = cellOwner4 = cellOwner3 = cellOwner2 = cellOwner1 = cellUsed9 = cellUsed8 = cellUsed7 = cellUsed6 = cellUsed5 = cellUsed4 = cellUsed3 = cellUsed2 = cellUsed1 = 0);
    zeroImage= Image.createImage("/zero.png");
    crossImage= Image.createImage("/krest.png");
    cellUsed1= (cellUsed2= cellUsed7= cellUsed4= cellUsed3= cellUsed6= cellUsed5= cellUsed8= cellUsed9= 0);
    // Must come after the zeroing above. If the owners stayed 0, every line would already read as
    // three noughts, and the first win check would end the game at once.
    cellOwner9 = (cellOwner8 = cellOwner4 = cellOwner5 = cellOwner6 = cellOwner3 = cellOwner2 = cellOwner1 = cellOwner7 = 2);
    gameOver= turn= 0;
    // The layout is recomputed from buffer's size, so a buffer of any size gets a fitting board.
    width= buffer.getWidth();
    height= buffer.getHeight();
    

    // The board has a 10 px margin at left and right and a 20 px margin at top and bottom, split
    // into thirds with integer division. For a 240x320 buffer, cellWidth = (240-20)/3 = 73 and
    // cellHeight = (320-40)/3 = 93, and any remainder is left unused at the right or bottom.
    cellWidth= (width - 10 * 2) / 3;
    cellHeight= (height - 20 * 2) / 3;
    

    graphics.setColor(200, 200, 200);
    graphics.fillRect(0, 0, width, height);
    

    graphics.setColor(240, 240, 240);
    graphics.fillRect(10, 20, width - 10 * 2, height - 20 * 2);
    

    graphics.setColor(20, 20, 20);
    graphics.drawString("\u0425\u043e\u0434\u044f\u0442:", width - 40 - 20, 0, Graphics.TOP | Graphics.LEFT);
    

    graphics.drawRect(10, 20, width - 10 * 2, height - 20 * 2);
    

    // This outlines only the middle row band, which gives the two horizontal grid lines, at y =
    // 113 and 206 for the example above. The next rectangle outlines the middle column, giving the
    // vertical lines at x = 83 and 156.
    graphics.drawRect(10, 20 + cellHeight, cellWidth * 3, cellHeight);
    

    graphics.drawRect(10 + cellWidth, 20, cellWidth, cellHeight * 3);
    

    // soft key areas in the bottom corners
    graphics.setColor(240, 240, 240);
    // Each 50x50 rounded box starts near the screen edge and runs past it, so only a small corner
    // patch shows at bottom right and bottom left. Those patches hold the cross and circle icons
    // drawn next.
    graphics.fillRoundRect(width - 20, height - 15, 50, 50, 5, 5);
    graphics.fillRoundRect(-30, height - 15, 50, 50, 5, 5);
    

    graphics.setColor(0, 0, 0);
    graphics.drawLine(width - 14, height - 14, width - 2, height - 2);
    graphics.drawLine(width - 14, height - 2, width - 2, height - 14);
    graphics.drawArc(2, height - 14, 12, 12, 0, 360);
    
    // Busy-polls with no sleep. serviceRepaints at the end of each pass is the only thing that
    // slows it down.
    while (gameOver == 0) {
      // Takes one snapshot of keyPending, so every check in this pass sees the same key even if
      // the UI thread changes it mid-pass.
      key= keyPending;
      

      // whose turn it is, shown in the top right corner
      graphics.setColor(240, 240, 240);
      // Clears the 13x13 indicator square before redrawing it, so the old player's symbol doesn't
      // remain under the new one.
      graphics.fillRect(width - 14, 3, 13, 13);
      
      if (turn == 0) {
        graphics.setColor(255, 0, 0);
        graphics.drawArc(width - 13, 4, 11, 11, 0, 360);
      }
      
      if (turn == 1) {
        graphics.setColor(0, 0, 255);
        graphics.drawLine(width - 13, 4, width - 3, 14);
        graphics.drawLine(width - 13, 14, width - 3, 4);
      }
      


      graphics.setColor(0, 0, 0);
      

      // Cell n sits in column (n-1)%3 and row (n-1)/3, so keys 1 to 3 are the top row and 7 to 9
      // the bottom row. The nought is an ellipse inset 2 px inside the cell; for a 73x93 cell it
      // is 69x89 at (12, 22).
      if ((key == '1') & (turn == 0) & (cellUsed1 == 0)) {
        graphics.drawArc(10 + 2, 20 + 2, cellWidth - 4, cellHeight - 4, 0, 360);
        turn= 1;
        cellUsed1= 1;
        cellOwner1= 0;
      }
      
      // This runs after the nought branch, which may have just set turn to 1. That branch also set
      // cellUsed1, so this test fails and a single key press never places both marks.
      if ((key == '1') & (turn == 1) & (cellUsed1 == 0)) {
        // The cross is the cell's two diagonals, each inset 2 px from the corners, running from
        // (12, 22) to (81, 111) for a 73x93 cell.
        graphics.drawLine(10 + 2, 20 + 2, cellWidth + 10 - 2, cellHeight + 20 - 2);
        graphics.drawLine(10 + 2, cellHeight + 20 - 2, cellWidth + 10 - 2, 20 + 2);
        turn= 0;
        cellUsed1= 1;
        cellOwner1= 1;
      }
      
      if ((key == '2') & (turn == 0) & (cellUsed2 == 0)) {
        graphics.drawArc(10 + cellWidth + 2, 20 + 2, cellWidth - 4, cellHeight - 4, 0, 360);
        turn= 1;
        cellUsed2= 1;
        cellOwner2= 0;
      }
      
      if ((key == '2') & (turn == 1) & (cellUsed2 == 0)) {
        graphics.drawLine(10 + cellWidth + 2, 20 + 2, cellWidth + 10 - 2 + cellWidth, cellHeight + 20 - 2);
        graphics.drawLine(10 + cellWidth + 2, cellHeight + 20 - 2, cellWidth + 10 - 2 + cellWidth, 20 + 2);
        turn= 0;
        cellUsed2= 1;
        cellOwner2= 1;
      }
      
      if ((key == '3') & (turn == 0) & (cellUsed3 == 0)) {
        graphics.drawArc(10 + cellWidth + cellWidth + 2, 20 + 2, cellWidth - 4, cellHeight - 4, 0, 360);
        turn= 1;
        cellUsed3= 1;
        cellOwner3= 0;
      }
      
      if ((key == '3') & (turn == 1) & (cellUsed3 == 0)) {
        graphics.drawLine(10 + cellWidth + cellWidth + 2, 20 + 2, cellWidth + 10 - 2 + (cellWidth + cellWidth), cellHeight + 20 - 2);
        graphics.drawLine(10 + cellWidth + cellWidth + 2, cellHeight + 20 - 2, cellWidth + 10 - 2 + (cellWidth + cellWidth), 20 + 2);
        turn= 0;
        cellUsed3= 1;
        cellOwner3= 1;
      }
      
      if ((key == '4') & (turn == 0) & (cellUsed4 == 0)) {
        graphics.drawArc(10 + 2, 20 + cellHeight + 2, cellWidth - 4, cellHeight - 4, 0, 360);
        turn= 1;
        cellUsed4= 1;
        cellOwner4= 0;
      }
      
      if ((key == '4') & (turn == 1) & (cellUsed4 == 0)) {
        graphics.drawLine(10 + 2, 20 + cellHeight + 2, cellWidth + 10 - 2, cellHeight + 20 - 2 + cellHeight);
        graphics.drawLine(10 + 2, cellHeight + 20 - 2 + cellHeight, cellWidth + 10 - 2, 20 + cellHeight + 2);
        turn= 0;
        cellUsed4= 1;
        cellOwner4= 1;
      }
      
      if ((key == '5') & (turn == 0) & (cellUsed5 == 0)) {
        graphics.drawArc(10 + cellWidth + 2, 20 + cellHeight + 2, cellWidth - 4, cellHeight - 4, 0, 360);
        turn= 1;
        cellUsed5= 1;
        cellOwner5= 0;
      }
      
      if ((key == '5') & (turn == 1) & (cellUsed5 == 0)) {
        graphics.drawLine(10 + cellWidth + 2, 20 + cellHeight + 2, cellWidth + 10 - 2 + cellWidth, cellHeight + 20 - 2 + cellHeight);
        graphics.drawLine(10 + cellWidth + 2, cellHeight + 20 - 2 + cellHeight, cellWidth + 10 - 2 + cellWidth, 20 + cellHeight + 2);
        turn= 0;
        cellUsed5= 1;
        cellOwner5= 1;
      }
      
      if ((key == '6') & (turn == 0) & (cellUsed6 == 0)) {
        graphics.drawArc(10 + cellWidth + cellWidth + 2, 20 + cellHeight + 2, cellWidth - 4, cellHeight - 4, 0, 360);
        turn= 1;
        cellUsed6= 1;
        cellOwner6= 0;
      }
      
      if ((key == '6') & (turn == 1) & (cellUsed6 == 0)) {
        graphics.drawLine(10 + cellWidth + cellWidth + 2, 20 + cellHeight + 2, cellWidth + 10 - 2 + (cellWidth + cellWidth), cellHeight + 20 - 2 + cellHeight);
        graphics.drawLine(10 + cellWidth + cellWidth + 2, cellHeight + 20 - 2 + cellHeight, cellWidth + 10 - 2 + (cellWidth + cellWidth), 20 + cellHeight + 2);
        turn= 0;
        cellUsed6= 1;
        cellOwner6= 1;
      }
      
      if ((key == '7') & (turn == 0) & (cellUsed7 == 0)) {
        graphics.drawArc(10 + 2, 20 + (cellHeight + cellHeight) + 2, cellWidth - 4, cellHeight - 4, 0, 360);
        turn= 1;
        cellUsed7= 1;
        cellOwner7= 0;
      }
      
      if ((key == '7') & (turn == 1) & (cellUsed7 == 0)) {
        graphics.drawLine(10 + 2, 20 + (cellHeight + cellHeight) + 2, cellWidth + 10 - 2, cellHeight + 20 - 2 + (cellHeight + cellHeight));
        graphics.drawLine(10 + 2, cellHeight + 20 - 2 + (cellHeight + cellHeight), cellWidth + 10 - 2, 20 + (cellHeight + cellHeight) + 2);
        turn= 0;
        cellUsed7= 1;
        cellOwner7= 1;
      }
      
      if ((key == '8') & (turn == 0) & (cellUsed8 == 0)) {
        graphics.drawArc(10 + cellWidth + 2, 20 + (cellHeight + cellHeight) + 2, cellWidth - 4, cellHeight - 4, 0, 360);
        turn= 1;
        cellUsed8= 1;
        cellOwner8= 0;
      }
      
      if ((key == '8') & (turn == 1) & (cellUsed8 == 0)) {
        graphics.drawLine(10 + cellWidth + 2, 20 + (cellHeight + cellHeight) + 2, cellWidth + 10 - 2 + cellWidth, cellHeight + 20 - 2 + (cellHeight + cellHeight));
        graphics.drawLine(10 + cellWidth + 2, cellHeight + 20 - 2 + (cellHeight + cellHeight), cellWidth + 10 - 2 + cellWidth, 20 + (cellHeight + cellHeight) + 2);
        turn= 0;
        cellUsed8= 1;
        cellOwner8= 1;
      }
      
      if ((key == '9') & (turn == 0) & (cellUsed9 == 0)) {
        graphics.drawArc(10 + cellWidth + cellWidth + 2, 20 + (cellHeight + cellHeight) + 2, cellWidth - 4, cellHeight - 4, 0, 360);
        turn= 1;
        cellUsed9= 1;
        cellOwner9= 0;
      }
      
      if ((key == '9') & (turn == 1) & (cellUsed9 == 0)) {
        graphics.drawLine(10 + cellWidth + cellWidth + 2, 20 + (cellHeight + cellHeight) + 2, cellWidth + 10 - 2 + (cellWidth + cellWidth), cellHeight + 20 - 2 + (cellHeight + cellHeight));
        graphics.drawLine(10 + cellWidth + cellWidth + 2, cellHeight + 20 - 2 + (cellHeight + cellHeight), cellWidth + 10 - 2 + (cellWidth + cellWidth), 20 + (cellHeight + cellHeight) + 2);
        turn= 0;
        cellUsed9= 1;
        cellOwner9= 1;
      }
      

      // '*' and '#' give the top row to noughts or crosses
      if (key == '*') {
        cellOwner1 = (cellOwner2 = cellOwner3 = 0);
      }
      
      if (key == '#') {
        cellOwner1 = (cellOwner2 = cellOwner3 = 1);
      }
      

      // right soft key: quit
      if ((key == -7) | (key == -4) | (key == 22) | (key == -203)) {
        // After destroyApp, a thread that joins itself does not return, so the game thread stops
        // here.
        FW.fw.destroyApp(true);
        Thread.currentThread().join();
        Thread.sleep(1000);
      }
      

      // left soft key: clear the board and start over
      if ((key == -1) | (key == -6) | (key == 21) | (key == -202)) {
        // Repeats the full setup from the start of runGame: clears the flags, marks every owner
        // empty, resets turn and redraws the whole empty board.
        cellUsed9 = (cellUsed8 = cellUsed7 = cellUsed6 = cellUsed5 = cellUsed4 = cellUsed3 = cellUsed2 = cellUsed1 = 0);
        cellOwner9 = (cellOwner8 = cellOwner7 = cellOwner6 = cellOwner5 = cellOwner4 = cellOwner3 = cellOwner2 = cellOwner1 = 2);
        replay= gameOver= turn= 0;
        width= buffer.getWidth();
        height= buffer.getHeight();
        

        cellWidth= (width - 10 * 2) / 3;
        cellHeight= (height - 20 * 2) / 3;
        

        graphics.setColor(200, 200, 200);
        graphics.fillRect(0, 0, width, height);
        

        graphics.setColor(240, 240, 240);
        graphics.fillRect(10, 20, width - 10 * 2, height - 20 * 2);
        

        graphics.setColor(20, 20, 20);
        graphics.drawString("\u0425\u043e\u0434\u044f\u0442:", width - 40 - 20, 0, Graphics.TOP | Graphics.LEFT);
        

        graphics.drawRect(10, 20, width - 10 * 2, height - 20 * 2);
        

        graphics.drawRect(10, 20 + cellHeight, cellWidth * 3, cellHeight);
        

        graphics.drawRect(10 + cellWidth, 20, cellWidth, cellHeight * 3);
        

        graphics.setColor(240, 240, 240);
        graphics.fillRoundRect(width - 20, height - 15, 50, 50, 5, 5);
        graphics.fillRoundRect(-30, height - 15, 50, 50, 5, 5);
        

        graphics.setColor(0, 0, 0);
        graphics.drawLine(width - 14, height - 14, width - 2, height - 2);
        graphics.drawLine(width - 14, height - 2, width - 2, height - 14);
        graphics.drawArc(2, height - 14, 12, 12, 0, 360);
      }
      

      // Shows the moves from this pass. serviceRepaints waits until paint has run, which paces the
      // loop and makes sure the frame is on screen before the win checks.
      instance.repaint();
      instance.serviceRepaints();
      

      // Sets the fill colour once for every win overlay below. The earlier repaint has already
      // run, so the overlay first appears through the repaint after the loop.
      graphics.setColor(255, 180, 180);
      

      // eight winning lines for noughts, then for crosses
      if ((cellOwner1 == 0) & (cellOwner2 == 0) & (cellOwner3 == 0)) {
        // The overlay is centred, with its width set from cellHeight and its height from
        // cellWidth. For a 240x320 buffer with 73x93 cells, it is a 186x146 box at (27, 87), and
        // the 27/34 offsets put the image's top-left corner at (93, 126). If several lines win at
        // once, each one repaints the same overlay.
        graphics.fillRoundRect(width / 2 - cellHeight, height / 2 - cellWidth, cellHeight * 2, cellWidth * 2, 2, 2);
        graphics.drawImage(zeroImage, width / 2 - 27, height / 2 - 34, Graphics.TOP | Graphics.LEFT);
        gameOver = 1;
      }
      
      if ((cellOwner1 == 0) & (cellOwner4 == 0) & (cellOwner7 == 0)) {
        graphics.fillRoundRect(width / 2 - cellHeight, height / 2 - cellWidth, cellHeight * 2, cellWidth * 2, 2, 2);
        graphics.drawImage(zeroImage, width / 2 - 27, height / 2 - 34, Graphics.TOP | Graphics.LEFT);
        gameOver = 1;
      }
      
      if ((cellOwner1 == 0) & (cellOwner5 == 0) & (cellOwner9 == 0)) {
        graphics.fillRoundRect(width / 2 - cellHeight, height / 2 - cellWidth, cellHeight * 2, cellWidth * 2, 2, 2);
        graphics.drawImage(zeroImage, width / 2 - 27, height / 2 - 34, Graphics.TOP | Graphics.LEFT);
        gameOver = 1;
      }
      
      if ((cellOwner4 == 0) & (cellOwner5 == 0) & (cellOwner6 == 0)) {
        graphics.fillRoundRect(width / 2 - cellHeight, height / 2 - cellWidth, cellHeight * 2, cellWidth * 2, 2, 2);
        graphics.drawImage(zeroImage, width / 2 - 27, height / 2 - 34, Graphics.TOP | Graphics.LEFT);
        gameOver = 1;
      }
      
      if ((cellOwner7 == 0) & (cellOwner8 == 0) & (cellOwner9 == 0)) {
        graphics.fillRoundRect(width / 2 - cellHeight, height / 2 - cellWidth, cellHeight * 2, cellWidth * 2, 2, 2);
        graphics.drawImage(zeroImage, width / 2 - 27, height / 2 - 34, Graphics.TOP | Graphics.LEFT);
        gameOver = 1;
      }
      
      if ((cellOwner7 == 0) & (cellOwner5 == 0) & (cellOwner3 == 0)) {
        graphics.fillRoundRect(width / 2 - cellHeight, height / 2 - cellWidth, cellHeight * 2, cellWidth * 2, 2, 2);
        graphics.drawImage(zeroImage, width / 2 - 27, height / 2 - 34, Graphics.TOP | Graphics.LEFT);
        gameOver = 1;
      }
      
      if ((cellOwner3 == 0) & (cellOwner6 == 0) & (cellOwner9 == 0)) {
        graphics.fillRoundRect(width / 2 - cellHeight, height / 2 - cellWidth, cellHeight * 2, cellWidth * 2, 2, 2);
        graphics.drawImage(zeroImage, width / 2 - 27, height / 2 - 34, Graphics.TOP | Graphics.LEFT);
        gameOver = 1;
      }
      
      if ((cellOwner2 == 0) & (cellOwner5 == 0) & (cellOwner8 == 0)) {
        graphics.fillRoundRect(width / 2 - cellHeight, height / 2 - cellWidth, cellHeight * 2, cellWidth * 2, 2, 2);
        graphics.drawImage(zeroImage, width / 2 - 27, height / 2 - 34, Graphics.TOP | Graphics.LEFT);
        gameOver = 1;
      }
      
      // The same eight lines as above, tested for crosses. The owner value 2 means empty, so an
      // empty cell never counts toward either player.
      if ((cellOwner1 == 1) & (cellOwner2 == 1) & (cellOwner3 == 1)) {
        graphics.fillRoundRect(width / 2 - cellHeight, height / 2 - cellWidth, cellHeight * 2, cellWidth * 2, 2, 2);
        graphics.drawImage(crossImage, width / 2 - 27, height / 2 - 34, Graphics.TOP | Graphics.LEFT);
        gameOver = 1;
      }
      
      if ((cellOwner1 == 1) & (cellOwner4 == 1) & (cellOwner7 == 1)) {
        graphics.fillRoundRect(width / 2 - cellHeight, height / 2 - cellWidth, cellHeight * 2, cellWidth * 2, 2, 2);
        graphics.drawImage(crossImage, width / 2 - 27, height / 2 - 34, Graphics.TOP | Graphics.LEFT);
        gameOver = 1;
      }
      
      if ((cellOwner1 == 1) & (cellOwner5 == 1) & (cellOwner9 == 1)) {
        graphics.fillRoundRect(width / 2 - cellHeight, height / 2 - cellWidth, cellHeight * 2, cellWidth * 2, 2, 2);
        graphics.drawImage(crossImage, width / 2 - 27, height / 2 - 34, Graphics.TOP | Graphics.LEFT);
        gameOver = 1;
      }
      
      if ((cellOwner4 == 1) & (cellOwner5 == 1) & (cellOwner6 == 1)) {
        graphics.fillRoundRect(width / 2 - cellHeight, height / 2 - cellWidth, cellHeight * 2, cellWidth * 2, 2, 2);
        graphics.drawImage(crossImage, width / 2 - 27, height / 2 - 34, Graphics.TOP | Graphics.LEFT);
        gameOver = 1;
      }
      
      if ((cellOwner7 == 1) & (cellOwner8 == 1) & (cellOwner9 == 1)) {
        graphics.fillRoundRect(width / 2 - cellHeight, height / 2 - cellWidth, cellHeight * 2, cellWidth * 2, 2, 2);
        graphics.drawImage(crossImage, width / 2 - 27, height / 2 - 34, Graphics.TOP | Graphics.LEFT);
        gameOver = 1;
      }
      
      if ((cellOwner7 == 1) & (cellOwner5 == 1) & (cellOwner3 == 1)) {
        graphics.fillRoundRect(width / 2 - cellHeight, height / 2 - cellWidth, cellHeight * 2, cellWidth * 2, 2, 2);
        graphics.drawImage(crossImage, width / 2 - 27, height / 2 - 34, Graphics.TOP | Graphics.LEFT);
        gameOver = 1;
      }
      
      if ((cellOwner3 == 1) & (cellOwner6 == 1) & (cellOwner9 == 1)) {
        graphics.fillRoundRect(width / 2 - cellHeight, height / 2 - cellWidth, cellHeight * 2, cellWidth * 2, 2, 2);
        graphics.drawImage(crossImage, width / 2 - 27, height / 2 - 34, Graphics.TOP | Graphics.LEFT);
        gameOver = 1;
      }
      
      if ((cellOwner2 == 1) & (cellOwner5 == 1) & (cellOwner8 == 1)) {
        graphics.fillRoundRect(width / 2 - cellHeight, height / 2 - cellWidth, cellHeight * 2, cellWidth * 2, 2, 2);
        graphics.drawImage(crossImage, width / 2 - 27, height / 2 - 34, Graphics.TOP | Graphics.LEFT);
        gameOver = 1;
      }
      


    }
    
    // Puts the win overlay on screen, since it was drawn after the last repaint inside the loop.
    instance.repaint();
    instance.serviceRepaints();
    

    // replay stays 0, so this waits until a soft key is pressed. The quit keys still work while
    // waiting, and the left soft key starts a new game.
    while (replay == 0) {
      // Polls the same shared key as the main loop. Only the quit and restart codes are acted on
      // here, so digit keys are ignored after a win.
      key= keyPending;
      

      if ((key == -7) | (key == -4) | (key == 22) | (key == -203)) {
        FW.fw.destroyApp(true);
        Thread.currentThread().join();
        Thread.sleep(1000);
      }
      
      if ((key == -1) | (key == -6) | (key == 21) | (key == -202)) {
        // Starts a whole new game, including reloading the images, inside this call. When that
        // game returns, this loop resumes polling.
        runGame();
      }
    }
    
    // Reached only if replay becomes nonzero; it pauses briefly, then calls destroyApp on FW.fw.
    Thread.sleep(30);
    
    FW.fw.destroyApp(true);
  }
}
