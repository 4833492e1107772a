/*
 * Holds four lookup tables, each indexed by an AnnouncementLevel ordinal and giving a small fixed
 * code for that level: ALL maps to 1, MUTE to 2 and WARNINGS to 3. The first table is allocated in
 * its declaration and the other three inside the static block, and all four are filled identically
 * when the class loads. Each is sized from values().length, so a level added to the enum without
 * an entry here reads as 0.
 */
package com.sysator.common.services.speech;

public final class AnnouncementLevelSwitchMap {
    public static final int[] $SwitchMap$com$ndrive$common$services$ai$SpeechSynthesizer$AnnouncementLevel = new int[SpeechSynthesizer.AnnouncementLevel.values().length];
    public static final int[] $SwitchMap$com$ndrive$common$services$ai$SpeechSynthesizer$AnnouncementLevel$;
    public static final int[] $SwitchMap$com$ndrive$common$services$ai$SpeechSynthesizer$AnnouncementLevel$$;
    public static final int[] $SwitchMap$com$ndrive$common$services$ai$SpeechSynthesizer$AnnouncementLevel$$$;

    static {
        // The codes do not follow declaration order: MUTE has ordinal 0, WARNINGS 1 and ALL 2, so
        // this line stores 1 at index 2, and the finished table reads [2, 3, 1].
        $SwitchMap$com$ndrive$common$services$ai$SpeechSynthesizer$AnnouncementLevel[SpeechSynthesizer.AnnouncementLevel.ALL.ordinal()] = 1;
        $SwitchMap$com$ndrive$common$services$ai$SpeechSynthesizer$AnnouncementLevel[SpeechSynthesizer.AnnouncementLevel.MUTE.ordinal()] = 2;
        $SwitchMap$com$ndrive$common$services$ai$SpeechSynthesizer$AnnouncementLevel[SpeechSynthesizer.AnnouncementLevel.WARNINGS.ordinal()] = 3;
        // Assigned in this block because the final field has no initializer in its declaration;
        // the three stores below repeat the first table's contents.
        $SwitchMap$com$ndrive$common$services$ai$SpeechSynthesizer$AnnouncementLevel$ = new int[SpeechSynthesizer.AnnouncementLevel.values().length];
        $SwitchMap$com$ndrive$common$services$ai$SpeechSynthesizer$AnnouncementLevel$[SpeechSynthesizer.AnnouncementLevel.ALL.ordinal()] = 1;
        $SwitchMap$com$ndrive$common$services$ai$SpeechSynthesizer$AnnouncementLevel$[SpeechSynthesizer.AnnouncementLevel.MUTE.ordinal()] = 2;
        $SwitchMap$com$ndrive$common$services$ai$SpeechSynthesizer$AnnouncementLevel$[SpeechSynthesizer.AnnouncementLevel.WARNINGS.ordinal()] = 3;
        $SwitchMap$com$ndrive$common$services$ai$SpeechSynthesizer$AnnouncementLevel$$ = new int[SpeechSynthesizer.AnnouncementLevel.values().length];
        $SwitchMap$com$ndrive$common$services$ai$SpeechSynthesizer$AnnouncementLevel$$[SpeechSynthesizer.AnnouncementLevel.ALL.ordinal()] = 1;
        $SwitchMap$com$ndrive$common$services$ai$SpeechSynthesizer$AnnouncementLevel$$[SpeechSynthesizer.AnnouncementLevel.MUTE.ordinal()] = 2;
        $SwitchMap$com$ndrive$common$services$ai$SpeechSynthesizer$AnnouncementLevel$$[SpeechSynthesizer.AnnouncementLevel.WARNINGS.ordinal()] = 3;
        $SwitchMap$com$ndrive$common$services$ai$SpeechSynthesizer$AnnouncementLevel$$$ = new int[SpeechSynthesizer.AnnouncementLevel.values().length];
        $SwitchMap$com$ndrive$common$services$ai$SpeechSynthesizer$AnnouncementLevel$$$[SpeechSynthesizer.AnnouncementLevel.ALL.ordinal()] = 1;
        $SwitchMap$com$ndrive$common$services$ai$SpeechSynthesizer$AnnouncementLevel$$$[SpeechSynthesizer.AnnouncementLevel.MUTE.ordinal()] = 2;
        $SwitchMap$com$ndrive$common$services$ai$SpeechSynthesizer$AnnouncementLevel$$$[SpeechSynthesizer.AnnouncementLevel.WARNINGS.ordinal()] = 3;
    }
}
