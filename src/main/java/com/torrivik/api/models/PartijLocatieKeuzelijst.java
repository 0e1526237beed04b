/*
 * Models a PartijLocatieKeuzelijst as three nested levels: SubLocatie entries, each with Cel
 * entries, each with Rij entries. No @SerializedName is used, so Gson matches JSON keys to the
 * field names exactly, capitals included, and renaming a field changes the key it reads.
 */
package com.torrivik.api.models;

import java.util.List;

public class PartijLocatieKeuzelijst {

    private List<SubLocatie> PartijLocatieKeuzelijst;

    public List<SubLocatie> getPartijLocatieKeuzelijst() {
        return PartijLocatieKeuzelijst;
    }

    public class SubLocatie {
        /**
         * Each level carries its own number and label, and a level's list stays null when the JSON
         * omits it.
         */
        private int SubLocatienr;
        private String SubLocatieOmschrijving;
        private List<Cel> CelGegevens;

        public int getSubLocatienr() {
            return SubLocatienr;
        }

        public String getSubLocatieOmschrijving() {
            return SubLocatieOmschrijving;
        }

        public List<Cel> getCelGegevens() {
            return CelGegevens;
        }

        public class Cel {
            private int CelNr;
            private String Cel;
            private List<Rij> CelRijGegevens;

            public int getCelNr() {
                return CelNr;
            }

            public String getCel() {
                return Cel;
            }

            public List<Rij> getCelRijGegevens() {
                return CelRijGegevens;
            }

            public class Rij {
                public String Rij;
                private int CelRijNr;

                public int getCelRijNr() {
                    return CelRijNr;
                }

                public String getRij() {
                    return Rij;
                }

            }
        }

    }
}
