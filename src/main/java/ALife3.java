/*
 * Runs Conway's Game of Life, with one cell per pixel, on a grid that wraps around at its edges.
 * Each draw call first paints and commits the states scheduled by the previous call. It then
 * counts neighbours on the committed layer to schedule the next states.
 */
import processing.core.PApplet;

// Life con il modulo
public class ALife3 extends PApplet {
  int sx, sy;
  int sx_u, sy_u;
  float densita = 0.2f;
  /**
   * Layer 0 holds the committed state (1 alive, 0 dead); layer 1 holds the scheduled change: 2
   * born, 1 survives, -1 dies, 0 untouched.
   */
  int[][][] MONDO;
  int quanti;

  public void setup() {
    size(500, 350);
    frameRate(30);
    sx = width;
    sy = height;
    // At 500x350 and 0.2 this is 35000 seeds.
    quanti = (int)(sx * sy * densita);
    MONDO = new int[sx][sy][2];
    sx_u = sx - 1;
    sy_u = sy - 1;
    occupa();
  }

  public void occupa() {
    background(0);
    for (int i = 0; i < sx; i++)
      for (int j = 0; j < sy; j++) {
        MONDO[i][j][1] = 0;
        MONDO[i][j][0] = 0;
      }
    // Random picks can repeat, so fewer than quanti distinct cells may be seeded.
    for (int i = 1; i <= quanti; i++)
      MONDO[(int)random(sx)][(int)random(sy)][1] = 2;
  }

  public void mousePressed() {
    occupa();
  }

  public void draw() {
    for (int i = 0; i < sx; i++)
      for (int j = 0; j < sy; j++) {
        if (MONDO[i][j][1] == 2) {
          MONDO[i][j][0] = 1;
          stroke(255);
          point(i, j);
        }
        else if (MONDO[i][j][1] == 1) {
          MONDO[i][j][0] = 1;
          stroke(0, 255, 255);
          point(i, j);
        }
        else if (MONDO[i][j][1] == -1) {
          MONDO[i][j][0] = 0;
          stroke(0, 50, 50);
          point(i, j);
        }

        // Code-0 cells are not repainted, so a dead cell keeps its dark colour until reborn.
        MONDO[i][j][1] = 0;
      }

    for (int i = 0; i < sx; i++)
      for (int j = 0; j < sy; j++) {
        int vicini = vicini(i, j);
        // A live cell with 1 neighbour fails both tests and gets -1.
        if (vicini == 3  &&  MONDO[i][j][0] == 0)
          MONDO[i][j][1] = 2;
        else if (vicini >= 2    &&  vicini <= 3   ||
                 MONDO[i][j][0] != 1            )
          MONDO[i][j][1] = MONDO[i][j][0];
        else
          MONDO[i][j][1] = -1; // morto: disegnato in colore scuro
      }
  }

  public int vicini(int i, int j) {
    int somma = 0;

    somma += (i > 0    ? MONDO[i-1][j][0] : MONDO[sx_u][j][0]);
    somma += (i < sx_u ? MONDO[i+1][j][0] : MONDO[0   ][j][0]);
    somma += (j > 0    ? MONDO[i][j-1][0] : MONDO[i][sy_u][0]);
    somma += (j < sy_u ? MONDO[i][j+1][0] : MONDO[i][0   ][0]);

    // Diagonals wrap both indices: cell (0,0) counts (sx_u, sy_u).
    somma += MONDO[i != 0    ? i-1 : sx_u][j != 0    ? j-1 : sy_u][0];
    somma += MONDO[i != 0    ? i-1 : sx_u][j != sy_u ? j+1 : 0   ][0];
    somma += MONDO[i != sx_u ? i+1 : 0   ][j != 0    ? j-1 : sy_u][0];
    somma += MONDO[i != sx_u ? i+1 : 0   ][j != sy_u ? j+1 : 0   ][0];

    return somma;
  }

  public static void main(String args[]) {
    PApplet.main(new String[] { "--bgcolor=#F0F0F0", "ALife3" });
  }
}
