/*
 * Draws a horizontal bar gauge on a rounded gradient panel. The gauge is a 400-pixel scale from
 * x=70 to x=470 with the left and right labels under its ends, plus either one bar or three
 * thinner bars. Each bar's length is proportional to its value within minValue..maxValue. The
 * setters only store text and numbers, and paint reads them every time it runs. Each bar's colour
 * comes from the four thresholds given to setRange: fillColorFor gives the bar body and
 * edgeColorFor gives the darker gradient end and end cap.
 */
package sollalor.diagram;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;

public final class BarGauge extends JComponent {

	private String leftLabel;
	private String rightLabel;
	private String line1;
	private String line2;
	private String line3;

	/**
	 * minValue and maxValue are the scale ends, set through setLeftLabel and setRightLabel; they
	 * must differ, or the integer division when painting a bar throws ArithmeticException.
	 */
	private int minValue;
	private int maxValue;
	private int value;
	private int value2;
	private int value3;
	private int dangerLow;
	private int warnLow;
	private int warnHigh;
	private int dangerHigh;

	/**
	 * Copy of the enabled state that paint reads; when it is false only the background panel is
	 * drawn.
	 */
	private boolean enabled;
	/**
	 * 0 draws one thick bar, 10 draws one bar with no warning band, and any other value draws
	 * three thin bars.
	 */
	private int mode;
	public static final Color normalColor;
	private static Color normalDark;
	private static Color warnColor;
	private static Color warnDark;
	private static Color dangerColor;
	private static Color dangerDark;
	private static Color lowColor;
	private static Color lowDark;

	public BarGauge() {
		leftLabel = "";
		rightLabel = "";
		line1 = "";
		line2 = "";
		line3 = "";
		// Gives a default scale of 0..1, so the bar length division has a nonzero divisor before
		// setRightLabel is called.
		maxValue = 1;
		enabled = true;
	}

	/** abilita la barra */
	@Override
	public final void setEnabled(boolean on) {
		super.setEnabled(on);
		enabled = on;
	}

	/** Sets the ranges of the value. */
	public final void setRange(int lowDanger, int lowWarn, int highWarn, int highDanger) {
		// Only the comparisons in fillColorFor and edgeColorFor use these, which assume dangerLow
		// <= warnLow <= warnHigh <= dangerHigh.
		dangerLow = lowDanger;
		warnLow = lowWarn;
		warnHigh = highWarn;
		dangerHigh = highDanger;
	}

	/**
	 * Low checks come first, then high. With range (10, 20, 80, 90): 5 gives danger, 15 warn, 50
	 * normal, 85 warn and 95 danger. A value equal to a threshold falls on the milder side because
	 * the comparisons are strict.
	 */
	private Color fillColorFor(int v) {
		if (v < dangerLow) {
			return dangerColor;
		}
		if (v < warnLow) {
			return warnColor;
		}
		if (v > dangerHigh) {
			return dangerColor;
		}
		if (v > warnHigh) {
			return warnColor;
		}
		return normalColor;
	}

	/**
	 * Uses the same decision order as fillColorFor and returns the darker shade for the gradient
	 * end and the bar's end cap.
	 */
	private Color edgeColorFor(int v) {
		if (v < dangerLow) {
			return dangerDark;
		}
		if (v < warnLow) {
			return warnDark;
		}
		if (v > dangerHigh) {
			return dangerDark;
		}
		if (v > warnHigh) {
			return warnDark;
		}
		return normalDark;
	}

	/** modalita' di visualizzazione */
	public final void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * The number becomes minValue, the value drawn at x=70.
	 */
	public final void setLeftLabel(String s, int v) {
		leftLabel = s;
		minValue = v;
	}

	/**
	 * The number becomes maxValue, the value drawn at x=470.
	 */
	public final void setRightLabel(String s, int v) {
		rightLabel = s;
		maxValue = v;
	}

	/** imposta il testo e il valore della riga 1 */
	public final void setFirstLine(String s, int v) {
		line1 = s;
		value = v;
	}

	/**
	 * Used by the three-bar mode; setFirstLine changes only the first row, which is all that modes
	 * 0 and 10 draw.
	 */
	public final void setLines(String fst, String sec, String thd, int first, int second, int third) {
		line1 = fst;
		line2 = sec;
		line3 = thd;
		value = first;
		value2 = second;
		value3 = third;
	}

	@Override
	public final void paint(final Graphics g) {
		final Graphics2D graphics2d = (Graphics2D) g;
		FontMetrics fontMetrics;
		graphics2d.setFont(LcdDisplay.lcdFont.deriveFont(Font.PLAIN, 15.0F));
		graphics2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		graphics2d.setPaint(new GradientPaint(0.0F, 0.0F, new Color(195, 195, 195), 0.0F, getHeight(), Color.WHITE));
		graphics2d.fillRoundRect(0, 0, getWidth(), getHeight(), 10, 10);
		// Returning here also skips super.paint, so a disabled gauge shows only the empty panel.
		if (!enabled) {
			return;
		}
		graphics2d.setColor(Color.GRAY);
		graphics2d.drawLine(70, getHeight() - 22, 470, getHeight() - 22);
		for (int k = 0; k < 21; k++) {
			graphics2d.drawLine(70 + k * 20, 5, 70 + k * 20, getHeight() - 22);
		}
		graphics2d.setColor(Color.DARK_GRAY);
		fontMetrics = graphics2d.getFontMetrics();
		// Each label is centred under its scale end by shifting it left by half its width.
		graphics2d.drawString(leftLabel, 70 - fontMetrics.stringWidth(leftLabel) / 2, getHeight() - 7);
		fontMetrics = graphics2d.getFontMetrics();
		graphics2d.drawString(rightLabel, 470 - fontMetrics.stringWidth(rightLabel) / 2, getHeight() - 7);
		switch (mode) {
		case 0:
			graphics2d.drawString(line1, 5, 40);
			Color color = fillColorFor(value);
			final Color color1 = edgeColorFor(value);
			graphics2d.setPaint(new GradientPaint(0.0F, 19F, color, 0.0F, 54F, color1));
			// Only the low end is clamped, to zero. With minValue 0, maxValue 200 and value 50: 50
			// * 400 / 200 = 100 pixels. Multiplying before dividing keeps integer precision.
			final int barLength = Math.max(0, (value - minValue) * 400 / (maxValue - minValue));
			graphics2d.fillRect(70, 19, barLength, 30);
			// This oval rounds the start of the bar; the second oval, in the dark colour, caps the
			// bar at its current length.
			graphics2d.fillOval(66, 19, 8, 30);
			graphics2d.setColor(color1);
			graphics2d.fillOval(66 + barLength, 19, 8, 30);
			graphics2d.setColor(Color.GRAY);
			break;
		// Java allows default between cases; it still applies only when mode is neither 0 nor 10.
		default:
			graphics2d.drawString(line1, 5, 19);
			graphics2d.drawString(line2, 5, 39);
			graphics2d.drawString(line3, 5, 59);
			// Bars at y 5, 25 and 45 line up beside the text baselines at 19, 39 and 59.
			drawBar(graphics2d, 5, value, fillColorFor(value), edgeColorFor(value));
			drawBar(graphics2d, 25, value2, fillColorFor(value2), edgeColorFor(value2));
			drawBar(graphics2d, 45, value3, fillColorFor(value3), edgeColorFor(value3));
			break;
		case 10:
			graphics2d.drawString(line1, 5, 40);
			// Mode 10 has no warning band: values below dangerLow use the pale low colours, values
			// above dangerHigh the danger colours, and everything else the normal colours.
			color = value < dangerLow ? lowColor : (value > dangerHigh ? dangerColor : normalColor);
			Color color2 = value < dangerLow ? lowDark : (value > dangerHigh ? dangerDark : normalDark);
			graphics2d.setPaint(new GradientPaint(0.0F, 15F, color, 0.0F, 50F, color2));
			final int smallBarLength = Math.max(0, (value - minValue) * 400 / (maxValue - minValue));
			graphics2d.fillRect(70, 15, smallBarLength, 25);
			graphics2d.fillOval(66, 15, 8, 25);
			graphics2d.setColor(color2);
			graphics2d.fillOval(66 + smallBarLength, 15, 8, 25);
			graphics2d.setColor(Color.GRAY);
			break;
		}
		// Runs Swing's standard painting, such as the border and children, over the gauge.
		super.paint(g);
	}

	private void drawBar(final Graphics2D graphics2d, final int y, final int level, final Color color,
			final Color color1) {
		graphics2d.setPaint(new GradientPaint(0.0F, y, color, 0.0F, y + 15, color1));
		// Uses the same scaling as the single-bar modes: (level - minValue) * 400 / (maxValue -
		// minValue), with negative results clamped to 0.
		final int length = Math.max(0, (level - minValue) * 400 / (maxValue - minValue));
		graphics2d.fillRect(70, y, length, 15);
		graphics2d.fillOval(67, y, 6, 15);
		graphics2d.setColor(color1);
		graphics2d.fillOval(67 + length, y, 6, 15);
	}

	static {
		// All colours share alpha 240, so they are slightly translucent over the background
		// gradient.
		normalColor = new Color(128, 128, 255, 240);
		normalDark = new Color(28, 28, 155, 240);
		warnColor = new Color(255, 255, 0, 240);
		warnDark = new Color(155, 155, 0, 240);
		dangerColor = new Color(255, 0, 0, 240);
		dangerDark = new Color(155, 0, 0, 240);
		lowColor = new Color(200, 200, 255, 240);
		lowDark = new Color(100, 100, 255, 240);
	}
}
