package au.com.alrirex.activity.customer;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.dao.PetDao;
import app.dao.PetVaccinationMgr;
import au.com.alrirex.R;
import au.com.alrirex.db.entity.Customer;
import au.com.alrirex.db.entity.Pet;
import au.com.alrirex.db.entity.Vaccination;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * A pet added to a customer (PetInfoFragment, the customer record's pet tab, which this hairdressing edition hides,
 * so the test puts the tab on the customer screen itself), and a vaccination added and listed (PetVaccinationActivity
 * as the pet tab starts it).
 */
@RunWith(RobolectricTestRunner.class)
public class PetAndVaccinationTest {

    @Test
    public void addsAPetToACustomer() {
        Customer c = CustomerSearchTest.register("Gus Owner", "0400 000 003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerInfoActivity.class).putExtra("customerEntity", c);
        CustomerInfoActivity a = Robolectric.buildActivity(CustomerInfoActivity.class, intent).setup().get();
        PetInfoFragment tab = new PetInfoFragment();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View v = tab.getView();

        v.findViewById(R.id.button_register).performClick();
        ((EditText) v.findViewById(R.id.name)).setText("Rex");
        ((EditText) v.findViewById(R.id.breed)).setText("Poodle");
        v.findViewById(R.id.button_save).performClick();

        List<Pet> pets = PetDao.findByCustomer(c.getId());
        assertEquals(1, pets.size());
        assertEquals("Rex", pets.get(0).getName());
        assertEquals("Poodle", pets.get(0).getBreed());
    }

    @Test
    public void addsAndListsAVaccination() {
        Customer c = CustomerSearchTest.register("Hal Owner", "0400 000 004");
        Pet pet = new Pet();
        pet.setCustomerId(c.getId());
        pet.setName("Milo");
        PetDao.insert(pet);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PetVaccinationActivity.class).putExtra("pet", pet);
        PetVaccinationActivity a = Robolectric.buildActivity(PetVaccinationActivity.class, intent).setup().get();
        View edit = a.findViewById(R.id.vaccination).getRootView();
        ((EditText) edit.findViewById(R.id.vaccination)).setText("Rabies");
        edit.findViewById(R.id.button_save).performClick();
        ShadowLooper.idleMainLooper();

        List<Vaccination> saved = PetVaccinationMgr.findByPetId(pet.getId());
        assertEquals(1, saved.size());
        assertEquals("Rabies", saved.get(0).getVaccination());
        assertEquals(1, ((android.widget.ListView) a.findViewById(R.id.vaccination_history)).getAdapter().getCount());
    }
}
