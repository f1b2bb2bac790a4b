/*
 * Backend stand-in: the members and option lists it starts with, made through the Store's own
 * calls. Log in as BR1000001 or priya@example.com with "priya123"; family@example.com with
 * "family123" names two accounts; sara@example.com's mobile is not verified yet.
 */
package stub.backend;

import java.time.LocalDate;
import java.util.Map;

import stub.backend.Store.Member;

final class Seed {
    private Seed() {
    }

    static void load(Store store) {
        member(store, "Priya Sharma", "2", 27, "priya@example.com", "9876543210", "priya123", "1", "11", "3", "98", "10", "100", true,
                "2", "111", "2", "5");
        member(store, "Arjun Nair", "1", 30, "arjun@example.com", "9876500001", "arjun123", "1", "12", "4", "98", "11", "110", true,
                "1", "121", "3", "4");
        member(store, "Meera Iyer", "2", 25, "family@example.com", "9876500002", "family123", "1", "11", "5", "98", "12", "120", true,
                "2", "111", "1", "6");
        member(store, "Kiran Iyer", "1", 28, "family@example.com", "9876500002", "family123", "1", "11", "5", "98", "12", "120", true,
                "3", "111", "1", "2");
        member(store, "Sara Thomas", "2", 26, "sara@example.com", "9876500003", "sara1234", "2", "21", "4", "98", "11", "111", false,
                "1", "", "", "");

        list(store, 1, "PROFILECREATEDBY", null, "1", "Self", "2", "Parent", "3", "Sibling", "4", "Friend");
        list(store, 2, "COUNTRY", null, "98", "India", "222", "United States", "221", "United Kingdom", "13", "Australia");
        list(store, 3, "COUNTRYCODE", null, "98", "India (+91)", "222", "United States (+1)", "221", "United Kingdom (+44)", "13", "Australia (+61)");
        list(store, 16, "STATE", "98", "10", "Karnataka", "11", "Kerala", "12", "Tamil Nadu");
        list(store, 16, "STATE", "222", "20", "California", "21", "Texas");
        list(store, 27, "CITY", "10", "100", "Bangalore", "101", "Mysore");
        list(store, 27, "CITY", "11", "110", "Kochi", "111", "Thiruvananthapuram");
        list(store, 27, "CITY", "12", "120", "Chennai", "121", "Madurai");
        list(store, 11, "COMMUNITY", null, "1", "Hindu", "2", "Christian", "3", "Muslim");
        list(store, 14, "RELIGION", null, "1", "Hindu", "2", "Christian", "3", "Muslim", "4", "Sikh");
        list(store, 18, "DENOMINATION", null, "31", "Catholic", "32", "Protestant", "33", "Orthodox");
        list(store, 30, "CASTE", "1", "11", "Brahmin", "12", "Nair", "13", "Reddy");
        list(store, 30, "CASTE", "2", "21", "Syrian Christian", "22", "Latin Catholic");
        list(store, 19, "CASTE", "31", "22", "Latin Catholic");
        list(store, 32, "SUBCASTE", "11", "111", "Iyer", "112", "Iyengar");
        list(store, 32, "SUBCASTE", "12", "121", "Menon", "122", "Pillai");
        list(store, 13, "MOTHERTONGUE", null, "3", "Hindi", "4", "Malayalam", "5", "Tamil", "6", "Kannada", "7", "English");
        list(store, 12, "MARITALSTATUS", null, "1", "Never Married", "2", "Widowed", "3", "Divorced", "4", "Awaiting Divorce");
        list(store, 9, "HEIGHT", null, "1", "4 ft 10 in", "2", "5 ft", "3", "5 ft 4 in", "4", "5 ft 8 in", "5", "6 ft");
        list(store, 28, "PHYSICALSTATUS", null, "0", "Normal", "1", "Physically challenged");
        // education and occupation options belong under group titles (the pickers show them grouped)
        list(store, 40, "EDUCATION", "Degrees", "1", "Bachelors", "2", "Masters", "3", "Doctorate");
        list(store, 40, "EDUCATION", "Other", "4", "Diploma");
        list(store, 5, "EMPLOYEDIN", null, "1", "Government", "2", "Private", "3", "Business", "4", "Not working");
        list(store, 41, "OCCUPATION", "Technology", "1", "Software Professional", "4", "Engineer");
        list(store, 41, "OCCUPATION", "Medicine", "2", "Doctor");
        list(store, 41, "OCCUPATION", "Education", "3", "Teacher");
        list(store, 33, "CURRENCY", null, "1", "INR", "2", "USD", "3", "GBP");
        list(store, 10, "RESIDENTSTATUS", null, "1", "Citizen", "2", "Permanent Resident", "3", "Work Permit");
        list(store, 38, "CHILDRENLIVINGSTATUS", null, "1", "Living with me", "2", "Not living with me");
        list(store, 7, "FAMILYVALUE", null, "1", "Orthodox", "2", "Traditional", "3", "Moderate", "4", "Liberal");
        list(store, 8, "FAMILYSTATUS", null, "1", "Middle class", "2", "Upper middle class", "3", "Rich");
        list(store, 25, "FAMILYTYPE", null, "1", "Joint family", "2", "Nuclear family");
        list(store, 29, "RELIGIOUS", null, "1", "Very religious", "2", "Religious", "3", "Not religious");
        // lists the edit-profile form asks for by request code alone, kept under that code (CommonApi)
        list(store, 2071, "BODYTYPE", null, "1", "Slim", "2", "Average", "3", "Athletic", "4", "Heavy");
        list(store, 2072, "COMPLEXION", null, "1", "Very fair", "2", "Fair", "3", "Wheatish", "4", "Dark");
        list(store, 2073, "EATINGHABITS", null, "1", "Vegetarian", "2", "Non-vegetarian", "3", "Eggetarian");
        list(store, 2074, "DRINKINGHABITS", null, "1", "Never", "2", "Occasionally", "3", "Regularly");
        list(store, 2075, "SMOKINGHABITS", null, "1", "Never", "2", "Occasionally", "3", "Regularly");
        list(store, 2085, "SIBLINGS", null, "0", "None", "1", "1", "2", "2", "3", "3", "4", "4");
        list(store, 2086, "SIBLINGSMARRIED", null, "0", "None", "1", "1", "2", "2", "3", "3", "4", "4");
        list(store, 2097, "SUTHAJATAKAM", null, "0", "No", "1", "Yes", "2", "Don't know");
        list(store, 2139, "NOOFCHILDREN", null, "1", "One", "2", "Two", "3", "Three or more");
        list(store, 2109, "HOBBIES", null, "1", "Reading", "2", "Travelling", "3", "Cooking", "4", "Painting", "5", "Gardening");
        list(store, 2111, "MUSIC", null, "1", "Carnatic", "2", "Hindustani", "3", "Film songs", "4", "Western");
        list(store, 2112, "SPORTS", null, "1", "Cricket", "2", "Badminton", "3", "Football", "4", "Yoga");
        list(store, 2113, "FOOD", null, "1", "South Indian", "2", "North Indian", "3", "Chinese", "4", "Continental");
        // the partner preference form's own lists (CommonApi)
        list(store, 2100, "HAVECHILDREN", null, "1", "No", "2", "Yes, living together", "3", "Yes, not living together",
                "4", "Doesn't matter");
        list(store, 2124, "ANNUALINCOME", null, "1", "Rs. 1 lakh", "2", "Rs. 3 lakhs", "3", "Rs. 5 lakhs", "4", "Rs. 10 lakhs",
                "5", "Rs. 20 lakhs");
        list(store, 2115, "PHYSICALSTATUS", null, "1", "Normal", "2", "Physically challenged");
        list(store, 2131, "SECT", null, "1", "Sunni", "2", "Shia");
        list(store, 2133, "DIVISION", null, "21", "Syrian Christian", "22", "Latin Catholic");
    }

    private static void member(Store store, String name, String gender, int age, String email, String mobile, String password,
                               String religion, String caste, String motherTongue, String country, String state, String city,
                               boolean mobileVerified, String education, String subCaste, String gothram, String star) {
        Member member = new Member();
        member.name = name;
        member.gender = gender;
        member.age = age;
        member.email = email;
        member.mobile = mobile;
        member.password = password;
        member.religion = religion;
        member.caste = caste;
        member.motherTongue = motherTongue;
        member.country = country;
        member.state = state;
        member.city = city;
        member.education = education;
        member.height = gender.equals("2") ? "3" : "4";
        member.maritalStatus = "1";
        store.addMember(member);
        // the details each gave while registering: born on 1 January, by themselves
        store.registrationDetails(member.matriId).putAll(Map.of("Profile_Created_By", "1", "Height", member.height,
                "Physical_Status", "0", "Marital_Status", member.maritalStatus, "Education_Subcategory", education,
                "DOBYear", String.valueOf(LocalDate.now().getYear() - age), "DOBMonth", "1", "DOBDay", "1"));
        store.setDetail(member, "SubcasteId", subCaste);
        store.setDetail(member, "GothramId", gothram);
        store.setDetail(member, "Star", star);
        if (mobileVerified) {
            store.setMobileVerified(member);
        }
    }

    /** A list's options as key, label pairs, all under the parent key (null: none). */
    private static void list(Store store, int type, String name, String parent, String... keysAndLabels) {
        store.defineList(type, name);
        for (int i = 0; i < keysAndLabels.length; i += 2) {
            store.addOption(type, keysAndLabels[i], keysAndLabels[i + 1], parent);
        }
    }
}
