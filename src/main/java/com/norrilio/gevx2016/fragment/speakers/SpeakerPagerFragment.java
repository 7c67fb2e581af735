/*
 * Swipeable pager of person detail pages, built in one of two ways. newInstance serializes a ready
 * list and the starting person into arguments, while newInstanceByType stores a role, a list id
 * and a person id so the list is read from peopleRepository later. onCreate restores whichever set
 * of arguments is present, and onCreateView finds the ViewPager and calls loadPeople. updatePager
 * then filters and sorts the list, installs a fresh adapter and moves to the starting person's
 * page; onRefresh rebuilds through it too.
 */
package com.norrilio.gevx2016.fragment.speakers;

import android.os.Bundle;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Subscribe;

import com.actigage.leads.R;
import com.norrilio.gevx2016.PersonSortUtils;
import com.norrilio.gevx2016.activity.theme.ColoredView;
import com.norrilio.gevx2016.data.CacheMode;
import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.common.AppConfig;
import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.data.helpers.PeopleFilter;
import com.norrilio.gevx2016.di.component.FragmentComponent;
import com.norrilio.gevx2016.events.ProfileLoginChangedEvent;
import com.norrilio.gevx2016.fragment.BaseBackStackFragment;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory.ResourceType;
import com.norrilio.gevx2016.model.Person;
import com.norrilio.gevx2016.people.PeopleRepository2;
import com.norrilio.gevx2016.people.PeopleRepository2.PersonRole;
import com.norrilio.gevx2016.util.GsonHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SpeakerPagerFragment extends BaseBackStackFragment {

	public static Fragment newInstance(List<Person> people, Person person) {
		Fragment fragment = new SpeakerPagerFragment();
		Bundle args = new Bundle();
		// onCreate reads this back with Gson.fromJson, so it depends on Person.toString producing
		// JSON that Gson can turn back into a Person.
		args.putString("key-person", person.toString());
		// The same PeopleListType supplies the Type here and in onCreate, so writing and reading
		// the list stay in step.
		String peopleListString = GsonHelper.getGson().toJson(people, new PeopleListType()
				.getType());
		args.putString("key-people-list", peopleListString);

		fragment.setArguments(args);
		return fragment;
	}
	
	public static Fragment newInstanceByType(PersonRole personType, String id, String personId) {
		Fragment fragment = new SpeakerPagerFragment();
		Bundle args = new Bundle();
		args.putString("people-id", id);
		args.putString("person-id", personId);
		// The role is stored as its ordinal and turned back with PersonRole.values() in onCreate,
		// so the enum order must not change between saving and restoring arguments.
		args.putInt("person-type", personType.ordinal());

		fragment.setArguments(args);
		return fragment;
	}
	
	/**
	 * This JobManager-typed field hides the Bus-typed eventBus of BaseFragment; the members
	 * injector sets both.
	 */
	com.path.android.jobqueue.JobManager eventBus;
	AnalyticsTracker commonRepository;
	PeopleRepository2 peopleRepository;
	PeopleFilter personSorter;
	AppConfig sortingHelper;

	private ViewPager pager;
	/**
	 * Starts empty rather than null, so loadPeople treats a fragment without a passed list as
	 * needing a repository load.
	 */
	List<Person> people = new ArrayList();
	private SpeakerPagerAdapter pagerAdapter;
	private Person person;
	private String personId;
	private PersonRole personType;
	/**
	 * Index of the page shown, also read by getPageTitle; it keeps 0 or its last value when
	 * updatePager finds no match.
	 */
	int currentIndex;
	private String peopleId;

	/**
	 * A single listener instance is kept so that updatePager can remove it before adding it again.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new PersonPageChangeListener(this);
	
	

	@Override
	protected void injectComponent(FragmentComponent appComponent) {

	}

	private void loadPeople() {
		// A list from newInstance arguments is kept as it is; an empty one is replaced by the
		// repository's people for personType and peopleId, then filtered and sorted.
		if (!ValidationUtils.isEmptyCollection(people)) {
			
		} else {
			people = peopleRepository.getPeople(personType, peopleId);
			people = personSorter.filter(people);
			Collections.sort(people, PersonSortUtils.newPersonComparator(sortingHelper, people.size(), personType));
		}
		
		// A network fetch with CacheMode.CLEAN, answered by SpeakersLoadCallback, happens only
		// when no list came back and peopleId equals one fixed id; every other path goes straight
		// to updatePager.
		if (people == null && peopleId.equalsIgnoreCase("10001")) {
			peopleRepository.fetchPeople(CacheMode.CLEAN, personType, new SpeakersLoadCallback(this));
		} else {
			updatePager();
		}
	}

	


	final void updatePager() {
		// With no list there is nothing to page through, so the pager keeps whatever adapter it
		// had.
		if (people == null) {
			return;
		}
		
		// Filtering and sorting repeat on every call, including onRefresh; the comparator is built
		// from sortingHelper, the list size and the role.
		this.people = personSorter.filter(people);
		Collections.sort(people, PersonSortUtils.newPersonComparator(sortingHelper, people.size(), personType));

		// A new adapter is created on each call instead of the old one being updated.
		pagerAdapter = new SpeakerPagerAdapter(getChildFragmentManager(), people);

		pager.setAdapter(pagerAdapter);
		// Keeps three pages alive on each side of the current one.
		pager.setOffscreenPageLimit(3);
		
		// A non-null personType means by-type arguments: personId is matched ignoring case, and
		// that Person is remembered, so "AB12" matches a person whose id is "ab12". Otherwise the
		// starting person from the arguments is matched with equals.
		if (personType != null) {
			for (int i = 0; i < people.size(); i++) {
				if (people.get(i).id.equalsIgnoreCase(personId)) {
					person = people.get(i);
					currentIndex = i;
					break;
				} 
			}
		} else {
			for (int i = 0; i < people.size(); i++) {
				Person person2 = people.get(i);
				if (person != null && person.equals(person2)) {
					currentIndex = i;
					break;
				} 
			}
		}


		
		pager.setCurrentItem(currentIndex);
		
		
		// Removing the listener first keeps repeated updatePager calls from registering it more
		// than once.
		pager.removeOnPageChangeListener(pageChangeListener);
		pager.addOnPageChangeListener(pageChangeListener);
	}
	

	@Override
	public String getScreenResourceName() {
		// Speakers map to PEOPLE and everyone else to ATTENDEES; with no person yet this method
		// uses PEOPLE, while getResourceType returns null.
		if (person == null) {
			return ResourceType.PEOPLE.getResourceName();
		} else {
			return (person.isSpeaker ? ResourceType.PEOPLE : ResourceType.ATTENDEES).getResourceName();
		}
	}

	@Override
	protected ResourceType getResourceType() {
		if (person == null) {
			return null;
		} else {
			return (person.isSpeaker ? ResourceType.PEOPLE : ResourceType.ATTENDEES);
		}
	}


	@Override
	protected List<ColoredView> getTabs() {
		return null;
	}

	@Override
	protected List<ColoredView> getSecondaryTabs() {
		return null;
	}
	
	@Override
	protected View getHeaderView() {
		return null;
	}

	@Override
	protected void onRefresh() {
		updatePager();
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must happen before the personSorter.filter call below.
		getComponent().inject(this);
		if (getArguments() != null && getArguments().getString("key-person") != null) {
			person = GsonHelper.getGson().fromJson(getArguments().getString("key-person"), Person.class);
			String peopleListString = getArguments().getString("key-people-list");
			people = (List) GsonHelper.getGson().fromJson(peopleListString, new PeopleListType().getType());
			people = personSorter.filter(people);
		} else if (getArguments() != null && getArguments().getString("people-id") != null) {
			peopleId = getArguments().getString("people-id");
			personId = getArguments().getString("person-id");
			// A missing "person-type" entry falls back to PersonRole.ALL.
			personType = PersonRole.values()[getArguments().getInt("person-type", PersonRole.ALL.ordinal())];	
		}
	}



	@Subscribe
	public void onProfileLoginChanged(ProfileLoginChangedEvent event) {
		// Skips the event once the fragment is detached, because getActivity() would then be null.
		if (!isAdded()) {
			return;
		}

		// runOnUiThread moves the refresh onto the main thread, where view changes must happen.
		getActivity().runOnUiThread(new RefreshRunnable(this));
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public String getSectionTitle() {
		if (person == null) {
			return "People";
		}
		ResourceType resourceType = person.isSpeaker ? ResourceType.PEOPLE : ResourceType.ATTENDEES;
		return MenuManager.getInstance().getScreenTitle(resourceType);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_speakers_pager, container, false);

		// get your views
		pager = (ViewPager) view.findViewById(R.id.pager); 

		// pager must be assigned first, since loadPeople may reach updatePager, which sets its
		// adapter.
		loadPeople();

		return view;
	}
	
	@Override
	public String getPageTitle() {
		if (people != null && people.size() > 0) {
			// Uses currentIndex, so the title follows the page chosen by updatePager.
			Person person2 = people.get(currentIndex);
			return person2.firstName + " " + person2.lastName;
		}
		return null;
	}
	
	public class SpeakerPagerAdapter extends FragmentStatePagerAdapter {

		private List<Person> people;

		public SpeakerPagerAdapter(FragmentManager fm, List<Person> people) {
			super(fm);
			this.people = people;
		}
		
		@Override
		public int getCount() {
			// A null list gives zero pages.
			return people != null ? people.size() : 0;
		}


		@Override
		public Fragment getItem(int arg0) {
			// Positions inside this adapter's list open the detail page by person id.
			if (people.size() > arg0) {
				return PersonDetailFragment.newInstanceForSpeakerId(people.get(arg0).id);
			} else {
				return PersonDetailFragment.newInstanceRestricted(SpeakerPagerFragment.this.people.get(arg0), true);
			}
			
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager drop and recreate every page whenever the adapter
			// reports a data change.
			return POSITION_NONE;
		}

	}
}
