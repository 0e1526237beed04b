/*
 * Response with HACCP questions, each holding a number, its text, an expected answer, the given
 * answer and a list of follow-up questions. Answers are strings: setAntwoord writes "1" for true
 * and "0" for false. isBeantwoord checks that the string is non-empty, and isJuisteAntwoord
 * compares it exactly with the expected string. Follow-up questions add a trigger number and keep
 * their own answer string in the same encoding.
 */
package com.torrivik.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class OphalenHACCPVragen extends Default {
    @SerializedName("staHACCPVraag")
    @Expose
    private List<HACCPVraag> haccpVragen;

    /**
     * A missing question list comes back as an empty immutable list.
     */
    public List<HACCPVraag> getHACCPVragen() {
        return haccpVragen == null ? Collections.emptyList() : haccpVragen;
    }

    public class HACCPVraag {
        @SerializedName("iVraagNr")
        @Expose
        int nummer;

        @SerializedName("sVraagTekst")
        @Expose
        String vraag;

        @SerializedName("sJuisteAntwoord")
        @Expose
        String juisteAntwoord;

        @SerializedName("sAntwoord")
        @Expose
        String antwoord;

        @SerializedName("staVervolgVragen")
        @Expose
        List<VervolgVraag> vervolgvragen;

        public int getNummer() {
            return nummer;
        }

        public boolean isBeantwoord() {
            // Any non-empty answer counts as given, so both "0" and "1" written by setAntwoord
            // pass.
            return !antwoord.isEmpty();
        }

        public boolean isJuisteAntwoord() {
            // Exact string match: with juisteAntwoord "1", answering true stores "1" and matches,
            // while answering false stores "0" and does not.
            return antwoord.equals(juisteAntwoord);
        }

        public String getVraag() {
            return vraag;
        }

        public void setAntwoord(boolean beantwoord) {
            antwoord = beantwoord ? "1" : "0";
        }

        public String getAntwoord() {
            return antwoord;
        }

        public List<VervolgVraag> getVervolgvragen() {
            return vervolgvragen;
        }

        public class VervolgVraag {
            @SerializedName("iVraagNr")
            @Expose
            int nummer;

            @SerializedName("iVervolgVraagTrigger")
            @Expose
            int trigger;

            @SerializedName("sVervolgVraagTekst")
            @Expose
            String vraag;

            @SerializedName("sVervolgAntwoord")
            @Expose
            String antwoord;

            public boolean isBeantwoord() {
                return !antwoord.isEmpty();
            }

            public String getVraag() {
                return vraag;
            }

            public int getTrigger() {
                return trigger;
            }

            public void setAntwoord(boolean beantwoord) {
                // Same encoding as the main question: true becomes "1" and false becomes "0".
                antwoord = beantwoord ? "1" : "0";
            }
        }
    }
}
