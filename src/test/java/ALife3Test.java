/*
 * Exercises the ALife3 sketch without a window: each test builds it on an off-screen 500x350
 * surface, calls setup, draw and mousePressed directly, and checks the MONDO grid. Layer 1 of a
 * cell holds the state code (2 new, 1 kept, -1 gone, 0 empty); layer 0 is compared after draw.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import processing.core.PGraphicsJava2D;

public class ALife3Test {
  // Outside a running sketch PApplet.g is null: give the sketch its own 500x350 surface.
  static ALife3 sketch() {
    ALife3 s = new ALife3();
    PGraphicsJava2D g = new PGraphicsJava2D();
    g.setParent(s);
    g.setPrimary(true);
    g.setSize(500, 350);
    s.g = g;
    g.beginDraw();
    return s;
  }

  /**
   * Scans every cell of MONDO and counts those whose chosen layer equals value.
   */
  static int count(ALife3 s, int layer, int value) {
    int n = 0;
    for (int[][] col : s.MONDO)
      for (int[] cell : col)
        if (cell[layer] == value) n++;
    return n;
  }

  // Up to 35000 random placements, some landing on the same cell, all marked born; the rest empty.
  static void assertFreshSoup(ALife3 s) {
    int born = count(s, 1, 2);
    assertTrue(born > 30000 && born <= 35000);
    assertEquals(500 * 350 - born, count(s, 1, 0));
  }

  @Test
  public void startSeedsTheWindowSizedWorld() {
    ALife3 s = sketch();
    s.setup();
    assertEquals(500, s.sx);
    assertEquals(350, s.sy);
    assertFreshSoup(s);
    // Layer 1 is copied before draw because draw rewrites it.
    boolean[][] seeded = new boolean[500][350];
    for (int i = 0; i < 500; i++)
      for (int j = 0; j < 350; j++)
        seeded[i][j] = s.MONDO[i][j][1] == 2;
    s.draw();
    for (int i = 0; i < 500; i++)
      for (int j = 0; j < 350; j++)
        assertEquals(seeded[i][j] ? 1 : 0, s.MONDO[i][j][0]);
  }

  // A blinker centred on corner (0,0) of a 5x5 torus wraps across both edges.
  @Test
  public void evolveWrapsABlinkerAcrossTheCorner() {
    ALife3 s = sketch();
    s.sx = s.sy = 5;
    // Each is set to the last index, one below the size.
    s.sx_u = s.sy_u = 4;
    s.MONDO = new int[5][5][2];
    // (4,0) wraps to the left of (0,0) and (0,4) wraps above it.
    int[][] across = {{4, 0}, {0, 0}, {1, 0}}, down = {{0, 4}, {0, 0}, {0, 1}};
    for (int[] c : across) s.MONDO[c[0]][c[1]][1] = 2;
    s.draw();
    assertBlinker(s, down, across);
    s.draw();
    assertBlinker(s, across, down);
  }

  /**
   * The centre cell is overwritten with 1 because it survives both phases. After the first draw,
   * (4,0) and (1,0) give -1, (0,4) and (0,1) give 2, and every other cell gives 0.
   */
  static void assertBlinker(ALife3 s, int[][] next, int[][] now) {
    int[][] expected = new int[5][5];
    for (int[] c : now) expected[c[0]][c[1]] = -1;
    for (int[] c : next) expected[c[0]][c[1]] = 2;
    expected[0][0] = 1;
    for (int i = 0; i < 5; i++)
      for (int j = 0; j < 5; j++)
        assertEquals("cell " + i + "," + j, expected[i][j], s.MONDO[i][j][1]);
  }

  @Test
  public void mousePressReseedsAFreshWorld() {
    ALife3 s = sketch();
    s.setup();
    // Three generations run first, so the press must clear a world that has already changed.
    for (int k = 0; k < 3; k++) s.draw();
    s.mousePressed();
    assertEquals(500 * 350, count(s, 0, 0));
    assertFreshSoup(s);
  }
}
