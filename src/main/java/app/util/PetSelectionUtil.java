/*
 * Helpers for the pets on a booking: a multi-select picker with pets preselected, joined pet names
 * for display, and loading and saving BookingPet links through ServicedPetMgr.
 */
package app.util;

import android.content.Context;

import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.BookingPet;
import au.com.alrirex.db.entity.Pet;

import java.util.ArrayList;
import java.util.List;

import app.ui.MultiItemSelectDialog;
import app.ui.MultiItemSelectDialog.MultiSelectListener;
import app.dao.ServicedPetMgr;

public class PetSelectionUtil {

    public static void showPetPicker(Context context, MultiSelectListener multiReceiver, List<Pet> availablePets, List<Pet> selected, Booking booking) {
        // The flags follow the order of availablePets, which is also the row order of petData.
        final boolean[] selectedItems = new boolean[availablePets.size()];
        int i = 0;
        List<List<String>> petData = new ArrayList<>();
        for (Pet pet : availablePets) {
            // select existings
            if (booking.getId() != null) {
                for (Pet headPet : selected) {
                    if (headPet.getId().equals(pet.getId())) {
                        selectedItems[i] = true;
                        break;
                    }
                }
            } else {
                // at start select all
                selectedItems[i] = true;
            }
            // Each row holds name then breed, matching the column headers and the 1 : 0.8 width
            // weights below.
            List<String> row = new ArrayList<>();
            row.add(pet.getName());
            row.add(pet.getBreed());
            petData.add(row);
            i++;
        }
        // context must be a BaseActivity, since it is cast to get the fragment manager.
        MultiItemSelectDialog
                .createChecked(petData, new String[]{context.getString(R.string.name), context.getString(R.string.breed)},
                        new float[]{1f, 0.8f}, R.string.pet, selectedItems, multiReceiver)
                .show(((BaseActivity) context).getSupportFragmentManager(), "test");
    }

    public static String joinPetNames(List<Pet> pets) {
        StringBuffer sb = new StringBuffer();
        for (Pet pet : pets) {
            // The separator goes only before items after the first, and an empty list gives "".
            if (sb.length() != 0) sb.append(", ");
            sb.append(pet.getName());
        }
        return sb.toString();
    }

    // name with '[breed]'
    public static String joinPetNamesWithBreed(List<Pet> pets) {
        StringBuffer sb = new StringBuffer();
        for (Pet pet : pets) {
            if (sb.length() != 0) sb.append(", ");
            sb.append(pet.getName());
            // For example, this produces "Rex[Poodle], Max" when Max has no breed.
            if (!StringUtil.isNullOrEmpty(pet.getBreed()))
                sb.append(String.format("[%s]", pet.getBreed()));
        }
        return sb.toString();
    }

    // listCustomerPets with given booking
    public static List<Pet> listCustomerPets(Booking booking) {
        List<Pet> pets = new ArrayList<>();
        // Returns an empty list without querying when the kennel feature is off.
        if (!FeatureFlags.isKennelEnabled()) return pets;
        List<BookingPet> sps = ServicedPetMgr.findByBooking(booking.getId());
        for (BookingPet sp : sps) {
            pets.add(sp.getPet());
        }
        return pets;
    }

    // save selected pets with saved booking
    public static void saveCustomerPets(List<Pet> pets, Booking booking, boolean existingDel) {
        // With existingDel false, new links are added beside existing ones, so saving the same
        // pets again creates more links.
        if (existingDel) ServicedPetMgr.deleteByBooking(booking);
        for (Pet p : pets) {
            BookingPet sp = new BookingPet();
            sp.setBooking(booking);
            sp.setPet(p);
            ServicedPetMgr.insert(sp);
        }
    }
}
