/*
 * Provides a settings screen that edits working copies of ConfigHandler's display toggles,
 * auto-slide flag and text scale, and writes them back only when Done is pressed. func_73866_w_
 * seeds the copies on its first run and rebuilds the button list on every run. func_146284_a
 * dispatches on the button id: it flips a toggle and relabels its button, steps the scale, or
 * returns to the parent screen. func_73863_a draws the title and the scale offset, and
 * applyAndSave copies everything back and calls ConfigHandler.save, so Cancel leaves ConfigHandler
 * untouched.
 */
package com.ixlazo.worldplusmod1122mod;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

/**
 * ModConfigScreen – the Mods > Config button screen.
 *
 * Holds the visibility toggles plus a text scale setting.
 *
 * Scale: range 0.25 – 1.75, shown as an offset from the 0.75 default.
 * Uses two buttons (< and >) to step ±0.05 at a time, with the current
 * value displayed in a read-only label below them.
 */
public class ModConfigScreen extends GuiScreen {

    /**
     * Screen passed to field_146297_k.func_147108_a on both Done and Cancel.
     */
    private final GuiScreen parent;

    // Working copies
    private boolean show24Hour;
    private boolean showDayCount;
    private boolean showMoonPhase;
    private boolean showWeather;
    private boolean showPosition;
    private boolean showLight;
    private boolean showChunkInfo;
    private boolean showWorldInfo;
    private boolean autoSlide;
    /**
     * Only the step buttons clamp this to [0.25, 1.75]; a loaded value is not clamped, e.g. a
     * stored 2.0 becomes min(1.75, 2.05) = 1.75 on the first press of > Scale.
     */
    private float   textScale;

    // Button IDs
    private static final int ID_24HOUR    = 0;
    private static final int ID_DAYCOUNT  = 1;
    private static final int ID_MOON      = 2;
    private static final int ID_WEATHER   = 3;
    private static final int ID_POSITION  = 4;
    private static final int ID_LIGHT     = 5;
    private static final int ID_CHUNK     = 6;
    private static final int ID_WORLD     = 7;
    private static final int ID_AUTOSLIDE = 8;
    /**
     * The two scale buttons keep no GuiButton reference, because their labels never change.
     */
    private static final int ID_SCALE_DEC = 9;
    private static final int ID_SCALE_INC = 10;
    private static final int ID_DONE      = 11;
    private static final int ID_CANCEL    = 12;

    /**
     * The references let func_146284_a rewrite a label in place without rebuilding the list, and
     * cb24Hour doubles as the marker that seeding has already happened.
     */
    private GuiButton cb24Hour, cbDayCount, cbMoon, cbWeather,
                      cbPosition, cbLight, cbChunk, cbWorld, cbAutoSlide;

    public ModConfigScreen(GuiScreen parent) {
        this.parent = parent;
    }

    /**
     * The first run copies ConfigHandler into the working fields. A resize runs it again, and the
     * unsaved toggles are kept.
     */
    @Override
    public void func_73866_w_() {
        // cb24Hour is null only before the first build, so seeding runs once per screen instance
        // and later rebuilds keep the edited values.
        if (cb24Hour == null) {
            show24Hour  = ConfigHandler.show24HourTime;
            showDayCount = ConfigHandler.showDayCount;
            showMoonPhase = ConfigHandler.showMoonPhase;
            showWeather = ConfigHandler.showWeather;
            showPosition = ConfigHandler.showPosition;
            showLight   = ConfigHandler.showLight;
            showChunkInfo = ConfigHandler.showChunkInfo;
            showWorldInfo = ConfigHandler.showWorldInfo;
            autoSlide   = ConfigHandler.autoSlide;
            textScale   = ConfigHandler.textScale;
        }

        // Cleared first so that each rebuild does not add a second set of buttons.
        field_146292_n.clear();

        // Two 150-wide columns, at half of field_146294_l minus 155 and plus 5, leave a 10-pixel
        // gap between them; for example, 400 gives x = 45 and x = 205.
        int col1 = field_146294_l / 2 - 155;
        int col2 = field_146294_l / 2 + 5;
        int startY = 50;
        int rowH = 24;
        int cbW = 150, cbH = 20;

        // Rows fall at y = 50, 74, 98 and 122, and labels come from the working fields, so a
        // rebuild shows unsaved state.
        cb24Hour   = addBtn(ID_24HOUR,   col1, startY,          cbW, cbH, checkLabel("24-Hour Clock",     show24Hour));
        cbDayCount = addBtn(ID_DAYCOUNT, col1, startY + rowH,   cbW, cbH, checkLabel("Show Day Count",    showDayCount));
        cbMoon     = addBtn(ID_MOON,     col1, startY + rowH*2, cbW, cbH, checkLabel("Show Moon Phase",   showMoonPhase));
        cbWeather  = addBtn(ID_WEATHER,  col1, startY + rowH*3, cbW, cbH, checkLabel("Show Weather",      showWeather));
        cbPosition = addBtn(ID_POSITION, col2, startY,          cbW, cbH, checkLabel("Show Position",     showPosition));
        cbLight    = addBtn(ID_LIGHT,    col2, startY + rowH,   cbW, cbH, checkLabel("Show Light",        showLight));
        cbChunk    = addBtn(ID_CHUNK,    col2, startY + rowH*2, cbW, cbH, checkLabel("Show Chunk Info",   showChunkInfo));
        cbWorld    = addBtn(ID_WORLD,    col2, startY + rowH*3, cbW, cbH, checkLabel("Show World Info",   showWorldInfo));

        // ── Scale row ─────────────────────────────────────────────────────
        int scaleY = startY + rowH * 5;   // one gap below the toggle rows
        // scaleY is 50 + 24*5 = 170; the > button at col1 + 90 leaves a 10-pixel gap after the
        // 80-wide < button.
        int btnW = 80, btnH = 20;
        addBtn(ID_SCALE_DEC, col1,          scaleY,  btnW, btnH, "< Scale");
        addBtn(ID_SCALE_INC, col1 + 90,     scaleY,  btnW, btnH, "> Scale");

        // Row below the scale label (drawn at scaleY + 26, 9 high): auto-slide
        int slideY = scaleY + 40;
        // slideY is 210, clear of the scale label drawn from y = 196; the extra 100 of width fits
        // the longer label text.
        cbAutoSlide = addBtn(ID_AUTOSLIDE, col1, slideY, cbW + 100, cbH, checkLabel("Auto-Slide Panel (hides when playing)", autoSlide));

        // ── Buttons ────────────────────────────────────────────────────────
        int bottomY = field_146295_m - 28;
        // Both buttons sit 28 above field_146295_m, so they follow the value of that field on each
        // rebuild.
        addBtn(ID_DONE,   col1, bottomY, 150, 20, "Done");
        addBtn(ID_CANCEL, col2, bottomY, 150, 20, "Cancel");
    }

    /**
     * Adds the button to field_146292_n and returns it so that callers can keep a reference for
     * relabeling.
     */
    private GuiButton addBtn(int id, int x, int y, int w, int h, String label) {
        GuiButton btn = new GuiButton(id, x, y, w, h, label);
        field_146292_n.add(btn);
        return btn;
    }

    /**
     * The label text must match the text used in func_146284_a, or a click would rename the
     * button.
     */
    private static String checkLabel(String label, boolean checked) {
        return (checked ? "[X] " : "[ ] ") + label;
    }

    /**
     * Toggle cases flip the field and relabel at once; scale cases change only textScale, which
     * func_73863_a shows on the next draw.
     */
    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        switch (button.field_146127_k) {
            case ID_24HOUR:   show24Hour   = !show24Hour;   cb24Hour.field_146126_j   = checkLabel("24-Hour Clock",   show24Hour);   break;
            case ID_DAYCOUNT: showDayCount = !showDayCount; cbDayCount.field_146126_j = checkLabel("Show Day Count",  showDayCount); break;
            case ID_MOON:     showMoonPhase= !showMoonPhase;cbMoon.field_146126_j     = checkLabel("Show Moon Phase", showMoonPhase);break;
            case ID_WEATHER:  showWeather  = !showWeather;  cbWeather.field_146126_j  = checkLabel("Show Weather",    showWeather);  break;
            case ID_POSITION: showPosition = !showPosition; cbPosition.field_146126_j = checkLabel("Show Position",   showPosition); break;
            case ID_LIGHT:    showLight    = !showLight;    cbLight.field_146126_j    = checkLabel("Show Light",      showLight);    break;
            case ID_CHUNK:    showChunkInfo= !showChunkInfo;cbChunk.field_146126_j    = checkLabel("Show Chunk Info", showChunkInfo);break;
            case ID_WORLD:    showWorldInfo= !showWorldInfo;cbWorld.field_146126_j    = checkLabel("Show World Info", showWorldInfo);break;
            case ID_AUTOSLIDE:
                autoSlide = !autoSlide;
                cbAutoSlide.field_146126_j = checkLabel("Auto-Slide Panel (hides when playing)", autoSlide);
                break;

            // Scale buttons adjust by 0.05, clamped to [0.25, 1.75]
            case ID_SCALE_DEC:
                // Stepping down from 0.25 gives max(0.25, 0.20) = 0.25, so repeated presses hold
                // at the bound.
                textScale = Math.max(0.25f, textScale - 0.05f);
                break;
            case ID_SCALE_INC:
                textScale = Math.min(1.75f, textScale + 0.05f);
                break;

            // applyAndSave must run before leaving the screen; Cancel skips it, which drops every
            // edit made here.
            case ID_DONE:
                applyAndSave();
                field_146297_k.func_147108_a(parent);
                break;
            case ID_CANCEL:
                field_146297_k.func_147108_a(parent);
                break;
            default:
                break;
        }
    }

    /**
     * Draws the background first, then super draws the buttons, then the title and the scale text
     * are drawn on top.
     */
    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);

        // Title
        String title = "World Plus Config";
        int titleW = field_146289_q.func_78256_a(title);
        field_146289_q.func_78276_b(title, field_146294_l / 2 - titleW / 2, 20, 0xFFFFFF);

        // Scale label – shown below the scale buttons as an offset from the default
        int scaleY  = 50 + 24 * 5;   // same row as the scale buttons
        // The offset is shown, not the raw scale: 0.60 prints "-0.15" (the minus comes from
        // format), 1.00 prints "+0.25", and 0.75 prints "+0.00".
        float DEFAULT_SCALE = 0.75f;
        float offset = textScale - DEFAULT_SCALE;
        String offsetStr = (offset >= 0.0f ? "+" : "") + String.format("%.2f", offset);
        String scaleLabel = "Scale: " + offsetStr + "  (0.00 = default)";
        int labelW = field_146289_q.func_78256_a(scaleLabel);
        // Drawn at 170 + 26 = 196, centered; this scaleY is recomputed here from the same
        // constants as in func_73866_w_, so layout changes must update both places.
        field_146289_q.func_78276_b(scaleLabel, field_146294_l / 2 - labelW / 2, scaleY + 26, 0xFFFFFF);
    }

    /**
     * All ten fields are assigned before save, so the save call sees the new values.
     */
    private void applyAndSave() {
        ConfigHandler.show24HourTime = show24Hour;
        ConfigHandler.showDayCount   = showDayCount;
        ConfigHandler.showMoonPhase  = showMoonPhase;
        ConfigHandler.showWeather    = showWeather;
        ConfigHandler.showPosition   = showPosition;
        ConfigHandler.showLight      = showLight;
        ConfigHandler.showChunkInfo  = showChunkInfo;
        ConfigHandler.showWorldInfo  = showWorldInfo;
        ConfigHandler.autoSlide      = autoSlide;
        ConfigHandler.textScale      = textScale;
        ConfigHandler.save();
    }

    @Override
    public boolean func_73868_f() { return false; }
}
